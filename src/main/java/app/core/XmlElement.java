/*
 * In-memory XML node with a tag name, an optional attribute map, a child list and text; both
 * collections are created only on the first set or add. toXml renders the node recursively,
 * indenting each level by one tab. The lookup methods search direct children by name, except
 * findDescendants, which walks the whole subtree depth first.
 */
package app.core;

public final class XmlElement {
	public final String name;
	/**
	 * Null until the first setAttribute; readers treat null as having no attributes.
	 */
	public OpenHashMap attributes;
	/**
	 * Null until the first addChild, so getChildCount reports 0 and getChildAt throws.
	 */
	public ArrayBase<XmlElement> children;
	public String text;

	public XmlElement(String tagName, XmlElement parent) {
		this.name = tagName;
	}

	public String toXml(String indent) {
		StringBuilder sb = new StringBuilder(128);
		sb.append(indent);
		sb.append('<');
		String name = this.name;
		sb.append(name);
		OpenHashMap map = this.attributes;
		// Attributes are written in the map's key iteration order, each as name="value".
		if(map != null) {
			ReusableIterator keys = map.keySet();

			while(keys.hasNext()) {
				Pair entry = (Pair)keys.next();
				sb.append(' ');
				sb.append((String)entry.o);
				sb.append("=\"");
				sb.append((String)entry.v);
				sb.append('"');
			}
		}

		// A node with a non-null child list or non-empty text gets separate open and close tags
		// over several lines, even when that list is empty. Otherwise it self-closes, for example
		// <item a="1"/>.
		if(this.children != null || this.text != null && this.text.length() != 0) {
			sb.append(">\n");
			// Text and children are indented one tab deeper. Each child is followed by a newline,
			// and the closing tag uses the parent's indent.
			String childIndent = indent + "\t";
			if(this.text != null && this.text.length() > 0) {
				sb.append(childIndent);
				sb.append(this.text);
				sb.append('\n');
			}

			if(this.children != null) {
				ArrayBaseIterator xmlElementIterator = this.children.iterator();

				while(xmlElementIterator.hasNext()) {
					XmlElement child = (XmlElement)xmlElementIterator.next();
					sb.append(child.toXml(childIndent));
					sb.append('\n');
				}
			}

			sb.append(indent);
			sb.append("</");
			sb.append(name);
			sb.append('>');
		} else {
			sb.append("/>");
		}

		return sb.toString();
	}

	public int getChildCount() {
		return this.children == null?0:this.children.size;
	}

	/**
	 * Returns the first direct child with a matching name, or null.
	 */
	public XmlElement getChild(String name) {
		if(this.children == null) {
			return null;
		} else {
			for(int i = 0; i < this.children.size; ++i) {
				XmlElement child = this.children.get(i);
				if(child.name.equals(name)) {
					return child;
				}
			}

			return null;
		}
	}

	public void addChild(XmlElement element) {
		if(this.children == null) {
			this.children = new ArrayBase(8);
		}

		this.children.add(element);
	}

	public String getAttribute(String name, String defaultValue) {
		if(this.attributes == null) {
			return defaultValue;
		} else {
			// A missing map and a missing entry both return defaultValue.
			String result = (String)this.attributes.get(name);
			return result == null?defaultValue:result;
		}
	}

	/**
	 * Throws GdxRuntimeException with the same message whether the map or the single entry is absent.
	 */
	public String getRequiredAttribute(String name) {
		if(this.attributes == null) {
			String str1 = this.name;
			throw new GdxRuntimeException(KeyFactory.concatFour("Element ", str1, " doesn\'t have attribute: ", name));
		} else {
			String value = (String)this.attributes.get(name);
			if(value == null) {
				String str0 = this.name;
				throw new GdxRuntimeException(KeyFactory.concatFour("Element ", str0, " doesn\'t have attribute: ", name));
			} else {
				return value;
			}
		}
	}

	/**
	 * Unlike getChild, this throws GdxRuntimeException when no child list exists.
	 */
	public XmlElement getChildAt(int index) {
		if(this.children == null) {
			throw new GdxRuntimeException("Element has no children: " + this.name);
		} else {
			return this.children.get(index);
		}
	}

	/**
	 * Always returns a new list, empty when there are no children; only direct children are
	 * matched.
	 */
	public ArrayBase<XmlElement> getChildrenByName(String name) {
		ArrayBase<XmlElement> result = new ArrayBase();
		if(this.children == null) {
			return result;
		} else {
			for(int i = 0; i < this.children.size; ++i) {
				XmlElement child = this.children.get(i);
				if(child.name.equals(name)) {
					result.add(child);
				}
			}

			return result;
		}
	}

	public float getFloatAttribute(String name, float defaultValue) {
		String value = this.getAttribute(name, (String)null);
		// A value that is present but not numeric throws NumberFormatException from
		// Float.parseFloat.
		return value == null?defaultValue:Float.parseFloat(value);
	}

	/**
	 * Collects matches in pre-order: each matching child is added before its own descendants are
	 * searched.
	 */
	public void findDescendants(String name, ArrayBase<XmlElement> result) {
		if(this.children == null) {
		}
		else {
			for(int i = 0; i < this.children.size; ++i) {
				XmlElement child = this.children.get(i);
				if(child.name.equals(name)) {
					result.add(child);
				}

				child.findDescendants(name, result);
			}
		}
	}

	public void setAttribute(String name, String value) {
		if(this.attributes == null) {
			this.attributes = new OpenHashMap(8);
		}

		this.attributes.put(name, value);
	}

	@Override
	public String toString() {
		// Renders from this node with no starting indent.
		return this.toXml("");
	}

	/**
	 * The default comes before the name here, unlike in getAttribute and getFloatAttribute; a
	 * value that is not an integer throws NumberFormatException.
	 */
	public int getIntAttribute(int defaultValue, String name) {
		String value = this.getAttribute(name, (String)null);
		return value == null?defaultValue:Integer.parseInt(value);
	}
}
