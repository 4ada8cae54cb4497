/*
 * Holds the settings of one form field as plain properties. Names, flags, value, rule and colour
 * are Strings, fieldOptionalValues is a map of objects, and nothing is validated or converted
 * here.
 */
package module.lyyd.leave.entity;

import java.util.Map;

public class ConfigList {
	/**
	 * Flag-like properties such as fieldReadOnly and fieldNullable are Strings, so readers must
	 * compare text. Every field stays null until its setter runs.
	 */
	private String fieldReadOnly;
	private String fieldName;
	private String fieldNullable;
	/**
	 * fieldNumber is text too; no numeric parse happens here.
	 */
	private String fieldNumber;
	private String fieldRule;
	private String fieldScreenName;
	private String fieldTextColor;
	private String fieldType;
	private String fieldValue;
	/**
	 * The setter stores the given map itself and the getter returns that same map, so changes a
	 * caller makes to it are seen by every holder of this ConfigList.
	 */
	private Map<String,Object> fieldOptionalValues;
	private String fieldAnotherValue;//othervalue
	
	public String getFieldReadOnly() {
		return fieldReadOnly;
	}
	public void setFieldReadOnly(String fieldReadOnly) {
		this.fieldReadOnly = fieldReadOnly;
	}
	public String getFieldName() {
		return fieldName;
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	public String getFieldNullable() {
		return fieldNullable;
	}
	public void setFieldNullable(String fieldNullable) {
		this.fieldNullable = fieldNullable;
	}
	public String getFieldNumber() {
		return fieldNumber;
	}
	public void setFieldNumber(String fieldNumber) {
		this.fieldNumber = fieldNumber;
	}
	public String getFieldRule() {
		return fieldRule;
	}
	public void setFieldRule(String fieldRule) {
		this.fieldRule = fieldRule;
	}
	public String getFieldScreenName() {
		return fieldScreenName;
	}
	public void setFieldScreenName(String fieldScreenName) {
		this.fieldScreenName = fieldScreenName;
	}
	public String getFieldTextColor() {
		return fieldTextColor;
	}
	public void setFieldTextColor(String fieldTextColor) {
		this.fieldTextColor = fieldTextColor;
	}
	public String getFieldType() {
		return fieldType;
	}
	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}
	public String getFieldValue() {
		return fieldValue;
	}
	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}
	public Map<String, Object> getFieldOptionalValues() {
		return fieldOptionalValues;
	}
	public void setFieldOptionalValues(Map<String, Object> fieldOptionalValues) {
		this.fieldOptionalValues = fieldOptionalValues;
	}
	public String getFieldAnotherValue() {
		return fieldAnotherValue;
	}
	public void setFieldAnotherValue(String fieldAnotherValue) {
		this.fieldAnotherValue = fieldAnotherValue;
	}
	
	
	
}
