/*
 * Holds no state; toString always returns the same fixed text.
 */
package app.core;

public final class ProjectClassMember {
	@Override
	public final String toString() {
		return "ProjectClassMember{name='null', type='null', propertyType='null', defaultValue=null}";
	}
}
