/*
 * Holds one resource from the service: its id, description and link. ResourcesViewController shows
 * the description and matches a tapped row's id against resourceId before opening the link.
 */
package org.valtebex.Model;

public class Resource {

	private int resourceId;
	private String description;
	private String link;

	public int getResourceId() {
		return resourceId;
	}

	public void setResourceId(int resourceId) {
		this.resourceId = resourceId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
