/*
 * Places a camera at a local point plus a shared offset and keeps two absolute angles, spin and
 * turn. setPose and moveTo set the position and aim through normalizeUp. They then zero both
 * angles and call rotateTo before applyTurn, so each full angle is applied once as a delta. The
 * projection is updated a single time at the end.
 */
package app.core;

public class Battlefield extends FovCamera {
	public final Vector32 frameDelta = new Vector32();
	/**
	 * Last aim point passed to normalizeUp, stored without the offset; the rotations and moveTo
	 * reuse it.
	 */
	public final Vector32 basePosition = new Vector32();
	public final Vector32 localOffset = new Vector32();
	public final Vector32 offset = new Vector32();
	public float spin = 0.0f;
	public float turnAngle = 0.0f;
	/**
	 * Added only to the z of the position, never to the aim point.
	 */
	public float heightOffset = 0.0F;
	
	public Battlefield() {
		this(ServiceRegistry2.networkClient.width, ServiceRegistry2.networkClient.height);
	}
	
	/**
	 * Rotates by the change from the stored angle, so a turn from 10 to 30 rotates by 20; the axis
	 * is direction plus up, flattened to the horizontal plane.
	 */
	public final void applyTurn(float angle, boolean update) {
		frameDelta.set(direction);
		Vector32 delta = frameDelta;
		delta.add(up);
		delta.y = 0.0f;
		delta.normalize();
		float diff = angle - this.turnAngle;
		rotate(basePosition, delta, diff);
		this.turnAngle = angle;
		
		if (update) {
			updateProjection(true);
		}
	}
	
	public Battlefield(float y, float x) {
		super(67.0f, y, x);
	}
	
	@Override
	public final void setPosition(Vector32 v) {
		position.set(v);
	}
	
	@Override
	public final void normalizeUp(float x, float y, float z) {
		basePosition.set(x, y, z);
		super.normalizeUp(x + offset.x, y + offset.y, z + offset.z);
	}
	
	public final void setPose(float localX, float localY, float localZ, float targetX, float targetY, float targetZ) {
		localOffset.set(localX, localY, localZ);
		
		
		float x = localX + offset.x;
		float y = localY + offset.y;
		float z = localZ + offset.z + this.heightOffset;
		position.set(x, y, z);
		
		
		
		float nx = localX + targetX;
		float ny = localY + targetY;
		float nz = localZ + targetZ;
		this.normalizeUp(nx, ny, nz);
		
		
		// Re-apply the stored rotations from zero against the new pose
		float savedTurn = this.turnAngle;
		float savedSpin = this.spin;
		this.turnAngle = 0.0f;
		this.spin = 0.0f;
		
		this.rotateTo(savedSpin, false);
		this.applyTurn(savedTurn, false);
		
		this.updateProjection(true);
	}
	
	public final void rotateTo(float angle, boolean update) {
		frameDelta.set(up);
		float diff = angle - this.spin;
		rotate(basePosition, frameDelta, diff);
		this.spin = angle;
		
		if (update) {
			updateProjection(true);
		}
	}
	
	public final void moveTo(float localX, float localY, float localZ) {
		localOffset.set(localX, localY, localZ);
		
		float x = localX + offset.x;
		float y = localY + offset.y;
		float z = localZ + offset.z + this.heightOffset;
		position.set(x, y, z);
		
		// Re-aims at the stored point from the new position.
		normalizeUp(basePosition.x, basePosition.y, basePosition.z);
		
		float savedTurn = this.turnAngle;
		float savedSpin = this.spin;
		
		this.turnAngle = 0.0f;
		this.spin = 0.0f;
		this.rotateTo(savedSpin, false);
		this.applyTurn(savedTurn, false);
		this.updateProjection(true);
	}
}
