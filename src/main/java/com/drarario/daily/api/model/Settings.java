/*
 * Plain settings entry with id, text, content and an enabled flag, reachable both as public fields
 * and through getters and setters.
 */
package com.drarario.daily.api.model;

public class Settings{
	
	/**
	 * Boxed types, so each field can be null; unboxing a null getId or getEnabled into a primitive
	 * throws.
	 */
	public Integer id;

	public String text;

	public String content;

	public Boolean enabled;


	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

}
