package hfu.lioncub.util;

import static org.junit.Assert.assertEquals;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import javax.mail.Message.RecipientType;
import javax.mail.internet.MimeMessage;

import org.junit.Rule;
import org.junit.Test;

/**
 * GreenMail stands in for the mail host; the JVM finds it through src/test/resources/hosts.
 */
public class UtilsMailTest {

	@Rule
	public final GreenMailRule mailHost = new GreenMailRule(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));

	@Test
	public void sendDeliversTheNotice() throws Exception {
		// Registers the recipient's mailbox and login.
		mailHost.setUser("recipient@mailhost.example", "SMTP_USER", "SMTP_PASSWORD");

		Utils.send("Lioncub", "batch finished");

		MimeMessage[] received = mailHost.getReceivedMessages();
		assertEquals(1, received.length);
		assertEquals("Lioncub", received[0].getSubject());
		assertEquals("batch finished", GreenMailUtil.getBody(received[0]));
		assertEquals("sender@mailhost.example", received[0].getFrom()[0].toString());
		assertEquals("recipient@mailhost.example", received[0].getRecipients(RecipientType.TO)[0].toString());
	}
}
