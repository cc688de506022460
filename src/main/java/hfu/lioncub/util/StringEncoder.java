/*
 * Maps strings, here URLs, to integer ids in the urls table and back, storing each string beside
 * its MD5 hex digest. Each public lookup first makes sure a pooled connection is open and its
 * three prepared statements exist. The statements belong to that connection, so they are prepared
 * again whenever a new connection is taken from the pool. Looking up a string selects its row by
 * digest and inserts a new row when none matches. One shared instance comes from getInstance, and
 * the nested pool holder is likewise built once, on first use.
 */
package hfu.lioncub.util;

import com.mchange.v2.c3p0.ComboPooledDataSource;

import hfu.lioncub.Constants;

import java.beans.PropertyVetoException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Klasse zum effizienten Speichern von Strings in einer Datenbank.
 * 
 */
public class StringEncoder {

	private static StringEncoder instance;

	private Connection connection;

	private PreparedStatement insertURL;
	private PreparedStatement selectURL;
	private PreparedStatement selectIDURL;

	private StringEncoder() {
		// singleton class
	}

	/**
	 * Opening and preparing run together, because statements prepared on a closed connection
	 * cannot be reused.
	 */
	private void ensureOpen() throws Exception {
		// obtain a connection from Connection Pool
		if (connection == null || connection.isClosed()) {
			open();
			prepare();
		}
	}

	private void prepare() throws SQLException {
		String insertString = "insert into urls(md5, name) values(?,?)";
		insertURL = connection.prepareStatement(insertString,
				Statement.RETURN_GENERATED_KEYS);

		String selectString = "select id from urls where md5=?";
		selectURL = connection.prepareStatement(selectString);

		selectIDURL = connection
				.prepareStatement("select name from urls where id=?");
	}

	private String md5(String text) {
		return DigestUtils.md5Hex(text);
	}

	/**
	 * Matching is done on the digest, not on the name itself. A name with no row is inserted, and
	 * its generated key is returned, so later calls with the same name return that same id.
	 */
	private int getID(String name, PreparedStatement select,
			PreparedStatement insert) throws SQLException {
		String md5 = md5(name);
		int result = -1;

		select.setString(1, md5);
		ResultSet results = select.executeQuery();
		if (results.next()) {
			// existing entry
			result = results.getInt("id");
		} else {
			// new entry
			result = insert(md5, name, insert);
		}
		results.close();

		return result;
	}

	/**
	 * An id without a row raises a LioncubException, which logs the message and stack trace at
	 * ERROR level.
	 */
	private String getName(int id, PreparedStatement select)
			throws SQLException {
		select.setInt(1, id);
		ResultSet results = select.executeQuery();
		if (results.next()) {
			String result = results.getString("name");
			results.close();
			return result;
		} else {
			results.close();
			throw new LioncubException("no url found for id: " + id);
		}
	}

	private int insert(String md5, String name, PreparedStatement insert)
			throws SQLException {
		// inserts new url and returns id
		insert.setString(1, md5);
		insert.setString(2, name);
		insert.executeUpdate();

		// get ID of inserted url
		ResultSet rs = insert.getGeneratedKeys();
		// The new id is read from the first column of the first generated-key row.
		rs.next();
		int result = rs.getInt(1);

		rs.close();
		return result;
	}

	public int getIDforURL(String name) throws Exception {
		ensureOpen();
		return getID(name, selectURL, insertURL);
	}

	public String getURLForID(int id) throws Exception {
		ensureOpen();
		return getName(id, selectIDURL);
	}

	private void open() throws Exception {
		connection = DataSource.getInstance().getConnection();
	}

	/**
	 * Closing a connection from the c3p0 pool hands it back to the pool. The next lookup then
	 * fetches a connection and prepares the statements again.
	 */
	public void close() throws SQLException {
		if (connection != null && !connection.isClosed()) {
			insertURL.close();
			selectURL.close();
			selectIDURL.close();
			connection.close();
		}
	}

	/** Private Helper Class for pooled connections to DB */
	private static class DataSource {

		private static DataSource datasource;
		private ComboPooledDataSource cpds;

		private DataSource() throws IOException, SQLException,
				PropertyVetoException {
			cpds = new ComboPooledDataSource();
			cpds.setDriverClass("com.mysql.jdbc.Driver"); // loads the jdbc
															// driver
			cpds.setJdbcUrl(Constants.JDBC_URL);

			// the settings below are optional -- c3p0 can work with defaults
			cpds.setMinPoolSize(2);
			// The pool grows one connection at a time, from 2 up to 10, and caches up to 10
			// statements.
			cpds.setAcquireIncrement(1);
			cpds.setMaxPoolSize(10);
			cpds.setMaxStatements(10);
		}

		public static DataSource getInstance() throws IOException,
				SQLException, PropertyVetoException {
			if (datasource == null) {
				datasource = new DataSource();
				return datasource;
			} else {
				return datasource;
			}
		}

		public Connection getConnection() throws SQLException {
			return this.cpds.getConnection();
		}

	}

	public static StringEncoder getInstance() {
		if (StringEncoder.instance == null)
			StringEncoder.instance = new StringEncoder();
		return StringEncoder.instance;
	}

}
