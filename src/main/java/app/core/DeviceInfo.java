/*
 * Immutable record of a device's hardware and identity details. equals compares it field by field,
 * hashCode mixes the same fields in the same order, and toString prints them as Device{...}.
 */
package app.core;

public final class DeviceInfo extends DeviceBase {
	public final int arch;
	public final String model;
	public final int cores;
	public final long ram;
	public final long diskSpace;
	public final boolean simulator;
	public final int state;
	public final String manufacturer;
	public final String modelClass;

	public DeviceInfo(
		final int arch,
		final String model,
		final int cores,
		final long ram,
		final long diskSpace,
		final boolean simulator,
		final int state,
		final String manufacturer,
		final String modelClass
	) {
		this.arch = arch;
		this.model = model;
		this.cores = cores;
		this.ram = ram;
		this.diskSpace = diskSpace;
		this.simulator = simulator;
		this.state = state;
		this.manufacturer = manufacturer;
		this.modelClass = modelClass;
	}

	@Override
	public final boolean equals(final Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof DeviceBase))
			return false;
		DeviceInfo that = (DeviceInfo) obj;
		// The strings are compared with equals, so model, manufacturer and modelClass must be
		// non-null on this side.
		return this.arch == that.arch
			&& this.model.equals(that.model)
			&& this.cores == that.cores
			&& this.ram == that.ram
			&& this.diskSpace == that.diskSpace
			&& this.simulator == that.simulator
			&& this.state == that.state
			&& this.manufacturer.equals(that.manufacturer)
			&& this.modelClass.equals(that.modelClass);
	}

	@Override
	public final int hashCode() {
		// Each field is mixed into h by multiplying by 1000003 and xoring; e.g. from h = 1 and
		// arch = 5 the first step gives 1000003 ^ 5 = 1000006.
		int h = 1;
		h = h * 1000003 ^ this.arch;
		h = h * 1000003 ^ this.model.hashCode();
		h = h * 1000003 ^ this.cores;
		// Longs are folded to int by xoring their high and low halves, as Long.hashCode does.
		h = h * 1000003 ^ (int) (this.ram ^ (this.ram >>> 32));
		h = h * 1000003 ^ (int) (this.diskSpace ^ (this.diskSpace >>> 32));
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		h = h * 1000003 ^ (this.simulator ? 1231 : 1237);
		h = h * 1000003 ^ this.state;
		h = h * 1000003 ^ this.manufacturer.hashCode();
		h = h * 1000003 ^ this.modelClass.hashCode();
		return h;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder().append("Device{arch=").append(this.arch);
		sb = sb.append(", model=").append(this.model);
		sb = sb.append(", cores=").append(this.cores);
		sb = sb.append(", ram=").append(this.ram);
		sb = sb.append(", diskSpace=").append(this.diskSpace);
		sb = sb.append(", simulator=").append(this.simulator);
		sb = sb.append(", state=").append(this.state);
		sb = sb.append(", manufacturer=").append(this.manufacturer);
		sb = sb.append(", modelClass=");
		// DuelUtils.appendPair receives the builder, the model class and the closing brace for the
		// last part.
		return DuelUtils.appendPair(sb, this.modelClass, "}");
	}
}
