/*
 * Serializable Reddit credentials plus a connect step that may fail.
 */
package hfu.lioncub.reddit;

import java.io.Serializable;

public interface User extends Serializable {
	public String getUsername();
	public String getPassword();
	public void connect() throws Exception;
}
