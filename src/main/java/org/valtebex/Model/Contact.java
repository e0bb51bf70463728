/*
 * Plain data holder for one contact: an int id and six strings for name, organization, department,
 * position, email and phone, each written through its setter. Name, organization, department,
 * position and email can also be read back through getters.
 */
package org.valtebex.Model;

public class Contact {

	private int contactId;
	private String name;
	private String organization;
	private String department;
	private String position;
	private String email;
	private String phone;

	public void setContactId(int contactId) {
		this.contactId = contactId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
