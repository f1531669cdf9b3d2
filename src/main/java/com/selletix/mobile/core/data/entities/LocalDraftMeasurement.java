/*
 * Holds one captured measurement as an immutable record of ten strings and a boolean required
 * flag. The constructor, and the create factory that calls it, store values as given, so nothing
 * here ties value to minimum, maximum or valueType. Equality, hashing and the text form each cover
 * all eleven fields.
 */
package com.selletix.mobile.core.data.entities;

import java.util.Objects;

public final class LocalDraftMeasurement {

    public final String measurementUuid;
    /**
     * draftUuid is plain text and is not checked against any draft.
     */
    public final String draftUuid;
    public final String measurementDefinitionUuid;
    public final String label;
    /**
     * value, minimum and maximum are strings, not numbers, and are never parsed or range-checked
     * here. Equality compares them as text, so a value of "5" and one of "5.0" make two
     * measurements unequal.
     */
    public final String value;
    public final String unit;
    public final String valueType;
    /**
     * required is a primitive boolean, so it always has a value. Equality compares it with ==, and
     * hashing boxes it to Boolean.
     */
    public final boolean required;
    public final String minimum;
    public final String maximum;
    public final String capturedAt;

    public LocalDraftMeasurement(
        String measurementUuid,
        String draftUuid,
        String measurementDefinitionUuid,
        String label,
        String value,
        String unit,
        String valueType,
        boolean required,
        String minimum,
        String maximum,
        String capturedAt
    ) {
        this.measurementUuid = measurementUuid;
        this.draftUuid = draftUuid;
        this.measurementDefinitionUuid = measurementDefinitionUuid;
        this.label = label;
        this.value = value;
        this.unit = unit;
        this.valueType = valueType;
        this.required = required;
        this.minimum = minimum;
        this.maximum = maximum;
        this.capturedAt = capturedAt;
    }

    public String getMeasurementUuid() {
        return measurementUuid;
    }

    public String getDraftUuid() {
        return draftUuid;
    }

    public String getMeasurementDefinitionUuid() {
        return measurementDefinitionUuid;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    public String getValueType() {
        return valueType;
    }

    public boolean getRequired() {
        return required;
    }

    public String getMinimum() {
        return minimum;
    }

    public String getMaximum() {
        return maximum;
    }

    public String getCapturedAt() {
        return capturedAt;
    }

    /**
     * create takes the constructor's eleven parameters in the same order. With ten of them
     * Strings, a swapped pair still compiles without error.
     */
    public static LocalDraftMeasurement create(
        String measurementUuid,
        String draftUuid,
        String measurementDefinitionUuid,
        String label,
        String value,
        String unit,
        String valueType,
        boolean required,
        String minimum,
        String maximum,
        String capturedAt
    ) {
        return new LocalDraftMeasurement(measurementUuid, draftUuid, measurementDefinitionUuid, label, value, unit, valueType, required, minimum, maximum, capturedAt);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocalDraftMeasurement)) {
            return false;
        }
        LocalDraftMeasurement that = (LocalDraftMeasurement) other;
        // String fields use Objects.equals, so matching nulls compare equal. The boolean in the
        // middle of the chain is checked with ==.
        return Objects.equals(this.measurementUuid, that.measurementUuid) && Objects.equals(this.draftUuid, that.draftUuid) && Objects.equals(this.measurementDefinitionUuid, that.measurementDefinitionUuid) && Objects.equals(this.label, that.label) && Objects.equals(this.value, that.value) && Objects.equals(this.unit, that.unit) && Objects.equals(this.valueType, that.valueType) && this.required == that.required && Objects.equals(this.minimum, that.minimum) && Objects.equals(this.maximum, that.maximum) && Objects.equals(this.capturedAt, that.capturedAt);
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields as equals, so equal measurements get equal hash codes.
        return Objects.hash(this.measurementUuid, this.draftUuid, this.measurementDefinitionUuid, this.label, this.value, this.unit, this.valueType, this.required, this.minimum, this.maximum, this.capturedAt);
    }

    @Override
    public String toString() {
        // Prints every field, including value and its bounds, and writes null fields as null.
        return "LocalDraftMeasurement(measurementUuid=" + this.measurementUuid + ", draftUuid=" + this.draftUuid + ", measurementDefinitionUuid=" + this.measurementDefinitionUuid + ", label=" + this.label + ", value=" + this.value + ", unit=" + this.unit + ", valueType=" + this.valueType + ", required=" + this.required + ", minimum=" + this.minimum + ", maximum=" + this.maximum + ", capturedAt=" + this.capturedAt + ")";
    }
}
