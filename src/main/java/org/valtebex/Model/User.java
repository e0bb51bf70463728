/*
 * Holds a user's id, email and password. The id is what the sign-in screen stores under "userid";
 * the password has a setter but no getter.
 */
package org.valtebex.Model;

public class User {

	private int id;
	private String email;
	private String password;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
