/*
 * Wraps an animated model with an added blend state and builds a body transform that places the
 * model at a position, facing a target point. computeBodyTransform applies the pose, saves the
 * body node's current rotation angles, builds an orthonormal basis from the reference up vector
 * and the facing direction, and then rotates by the saved angles. The returned matrix is the
 * transform field itself, overwritten by each call, and the static temporaries are shared by all
 * instances.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

public final class HeroModel extends AnimModel
{

	public final Matrix4	transform	= new Matrix4();

	public static final Vector32 tempVecA = new Vector32();
	public static final MatrixStack tempRotation = new MatrixStack();

	public static final Vector32 tempVecB = new Vector32();
	public static final Vector32 tempVecC = new Vector32();
	public static final Vector32 tempVecD = new Vector32();


	public HeroModel(AnimModel other)
	{
		super(other);
		materials.get(0).add(new BlendState(0f));
	}


	/**
	 * Compute the world transform for the body node, positioning it at the given
	 * location and orienting it toward the given target point.
	 */
	public final Matrix4 computeBodyTransform(Vector32 position, Vector32 to, PoseNode normalRef)
	{
		var bodyNodeLocal = findNode("Hero_body", true);

		apply();

		bodyNodeLocal.worldMatrix.getTranslation(tempVecA);

		var rotation = tempRotation;
		Matrix4 worldMatrix = bodyNodeLocal.worldMatrix;

		rotation.setFromMatrix(false, worldMatrix);
		Vector32 initialAngles = new Vector32(rotation.getAngle(Vector32.X), rotation.getAngle(Vector32.Y), rotation.getAngle(Vector32.Z));

		// apply offset
		tempVecA.set(position);
		// small static offset
		tempVecA.translate(0, 0, 0.05F);

		rotation.idt();

		var direction = tempVecD;
		// Example: position (0,0,0) and target (0,0,2) give direction (0,0,1). With up (0,1,0),
		// start = up × direction = (1,0,0) and anchor = direction × start = (0,1,0).
		direction.set(to.x, to.y, to.z);
		direction.sub(position.x, position.y, position.z);
		direction.nor();

		var up = normalRef.up;
		var start = tempVecB;
		start.set(up);
		start.crs(direction);
		start.nor();
		var anchor = tempVecC;
		anchor.set(direction);
		anchor.crs(start);
		anchor.nor();
		rotation.setFromAxes(false, start.x, anchor.x, direction.x, start.y, anchor.y, direction.y, start.z, anchor.z, direction.z);

		this.transform.set(tempVecA, rotation, AvatarRenderer.shadowScale);
		this.transform.rotate(Vector32.X, initialAngles.x);
		this.transform.rotate(Vector32.Y, initialAngles.y);
		this.transform.rotate(Vector32.Z, initialAngles.z);

		return this.transform;
	}

}
