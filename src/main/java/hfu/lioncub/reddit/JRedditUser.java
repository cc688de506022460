/*
 * Keeps reddit credentials and logs in with them through the jReddit client.
 */
package hfu.lioncub.reddit;

/**
 * Reddit credentials; connect logs in through a jReddit User.
 */
class JRedditUser implements User {
	private static final long serialVersionUID = 4120372566893306420L;
	private final String username;
	private final String password;

	JRedditUser(String username, String password) {
		this.username = username;
		this.password = password;
	}

	@Override
	public String getUsername() {
		return username;
	}

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public void connect() throws Exception {
		// The jReddit User and its cookie are dropped after connect returns; only a thrown
		// exception reports the outcome.
		new com.belvato.jreddit.User(username, password).connect();
	}
}
