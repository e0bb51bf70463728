package org.valtebex.Model;

/**
 * The schedule that the service gave for one field.
 */
public class Schedule {

	private Field field;
	private Result result;

	public Field getField() {
		return field;
	}

	public void setField(Field field) {
		this.field = field;
	}

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}
}
