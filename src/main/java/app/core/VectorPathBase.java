/*
 * Holds a vector path's name, flags, fill mode and segment array, which is replaced or updated in
 * place through setPathData.
 */
package app.core;

/**
 * A named vector path holding its path data.
 */
public abstract class VectorPathBase extends PacketFilter {
	public VectorPathData[] pathData = null;
	public String pathName;

	public int pathFlags;

	public int fillMode = 0;

	public VectorPathBase() {}

	public VectorPathData[] getPathData() {
		return pathData;
	}

	public String getPathName() {
		return pathName;
	}

	public void setPathData(final VectorPathData[] pathData) {
		// When areCompatible says the arrays do not match, the incoming data is deep-copied so the
		// path never shares segments with the caller.
		if (!PathDataUtils.areCompatible(this.pathData, pathData)) {
			this.pathData = PathDataUtils.deepCopy(pathData);
		} else {
			// copy the values into the existing segments
			final VectorPathData[] t = this.pathData;
			// The in-place branch keeps the existing segment objects and indexes them with the
			// incoming lengths, so it depends on areCompatible having matched segment and
			// parameter counts.
			for (int i = 0; i < pathData.length; ++i) {
				t[i].type = pathData[i].type;

				for (int j = 0; j < pathData[i].params.length; ++j) {
					t[i].params[j] = pathData[i].params[j];
				}
			}
		}
	}

	public VectorPathBase(VectorPathBase copy) {
		pathName = copy.pathName;
		pathFlags = copy.pathFlags;
		// Deep copy, so changing one path's segments leaves the other path unchanged.
		pathData = PathDataUtils.deepCopy(copy.pathData);
	}
}
