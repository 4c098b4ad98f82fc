/*
 * Describes a resource by id, group, type, source, default name and tags, all fixed at
 * construction, plus an override name that can change later. The tags array is kept as the same
 * reference that was passed in and that getTags returns.
 */
package app.core;

public final class ResourceDescriptor2 {
	public final String id;
	public final String group;
	public final String type;
	public final PropertyType source;
	public final String defaultName;
	public final String[] tags;
	public String overrideName;

	public ResourceDescriptor2(String id,
						String group,
						String type,
						PropertyType source,
						String defaultName,
						String[] tags) {
		this.id = id;
		this.group = group;
		this.type = type;
		this.source = source;
		this.defaultName = defaultName;
		this.tags = tags;
	}

	public final String getType() {
		return type;
	}

	public final String getKey() {
		// Group "ui" and id "icon" give "ui-icon"; a null part appears as "null".
		return group + "-" + id;
	}

	public final String getDisplayName() {
		// Any non-null override wins, even an empty string.
		String name = overrideName;
		if (name == null) {
			name = defaultName;
		}

		return name;
	}

	public final String[] getTags() {
		return tags;
	}

	public final PropertyType getSource() {
		return source;
	}
}
