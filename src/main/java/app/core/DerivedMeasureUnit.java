package app.core;

/** A unit of measure made from a type and a subtype name, outside the known units. */
public class DerivedMeasureUnit extends MeasureUnit {

    public DerivedMeasureUnit(String type, String subType) {
        super(type, subType);
    }
}
