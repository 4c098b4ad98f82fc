/*
 * Caches render state (depth flag, depth function and range, cull mode, one toggled capability and
 * its coordinate pair) and forwards a setter to the shared backend ServiceRegistry2.primaryTheme
 * only when the requested value differs from the cached one. The setters read and write the public
 * cache fields, so writing those fields directly makes the cache disagree with the backend and can
 * suppress later calls.
 */
package app.core;

public final class GlStateCache {

	public boolean depthTestEnabled;
	public float depthNear;
	public int depthFunc;
	public boolean blendEnabled;
	public float depthFar;
	public int cachedScissorH;
	public int scissorX;
	public int cachedScissorX;
	public int cullFace;
	public int scissorY;
	public final Marker21 gl;


	public GlStateCache(Marker21 gl2) {

		this.gl = gl2;
	}

	public final void setDepthTest(boolean enable) {
		// A repeated call with the cached value makes no backend call; the cache starts false, so
		// a first call with false does nothing.
		if (this.depthTestEnabled != enable) {
			RenderBackend2 renderProfiler = ServiceRegistry2.primaryTheme;

			this.depthTestEnabled = enable;
			renderProfiler.setDepthWrite(enable);
		}
	}

	public final void setDepthState(int func, float near, float far) {
		RenderBackend2 renderProfiler;
		boolean enable;
		// A depthFunc of 0 means disabled and any nonzero value means enabled, passed on to
		// enableDepthTest; the cache starts at 0, so a first call with 0 does nothing.
		boolean wasEnabled = (this.depthFunc != 0 ? true : false);
		if (func != 0)
			enable = true;
		else enable = false;

		if (this.depthFunc != func) {
			this.depthFunc = func;
			renderProfiler = ServiceRegistry2.primaryTheme;
			if (enable) {
				renderProfiler.createBuffer(2929);
				ServiceRegistry2.primaryTheme.enableDepthTest(func);
			} else {
				renderProfiler.disableDepthWrite(2929);
			}
		}

		if (enable) {
			if (!wasEnabled || this.depthFunc != func) {
				renderProfiler = ServiceRegistry2.primaryTheme;
				this.depthFunc = func;
				renderProfiler.enableDepthTest(func);
			}

			// Going from disabled to enabled always pushes the range, even when near and far equal
			// the cached values; while already enabled, the range is pushed only when it changed.
			if (!wasEnabled || this.depthNear != near || this.depthFar != far) {
				renderProfiler = ServiceRegistry2.primaryTheme;
				this.depthNear = near;
				this.depthFar = far;
				renderProfiler.setDepthRange(near, far);
			}
		}
	}

	/** Enables face culling for the modes 1028, 1029 and 1032 and disables it for any other value. */
	public final void setCullFace(int mode) {
		// The cache starts at 0, which is not one of the three culling modes, so a first call with
		// 0 makes no backend call.
		if (mode != this.cullFace) {
			this.cullFace = mode;

			if (mode != 1028 && mode != 1029 && mode != 1032) {

				ServiceRegistry2.primaryTheme.disableDepthWrite(2884);
			} else {

				ServiceRegistry2.primaryTheme.createBuffer(2884);
				ServiceRegistry2.primaryTheme.setCullFaceMode(mode);
			}
		}
	}

	public final void setScissor(int x, int y, boolean enabled) {
		if (enabled != this.blendEnabled) {
			this.blendEnabled = enabled;
			RenderBackend2 renderProfiler = ServiceRegistry2.primaryTheme;
			if (enabled) {
				renderProfiler.createBuffer(3042);
			} else {
				renderProfiler.disableDepthWrite(3042);
			}
		}

		// Both cached pairs are written together, so the test compares against the last pushed x
		// and y; new values go out only while enabled, e.g. disable, change x, enable pushes the
		// new x at once.
		if (enabled && (this.scissorX != x || this.scissorY != y || this.cachedScissorX != x || this.cachedScissorH != y)) {

			ServiceRegistry2.primaryTheme.setBlendFactors(x, y);

			this.scissorX = x;
			this.scissorY = y;
			this.cachedScissorX = x;
			this.cachedScissorH = y;
		}
	}
}
