/*
 * Builds one plain text MimeMessage from the fields the constructor stores and hands it to
 * JavaMail's Transport with the username and password, so each call to start makes a new session
 * from host and port and sends once. Recipient strings go through InternetAddress.parse, so to, cc
 * and bcc may each hold a comma-separated list of addresses. cc and bcc are left off the mail when
 * null, but to must be set.
 */
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * One plain text mail, sent through an SMTP server with a username and password.
 */
public class SimpleMail {

	String host, port, username, password, subject, message, from, to, cc, bcc;

	boolean allDone;

	public SimpleMail(String host, String port, String username, String password, String subject, String message,
			String from, String to, String cc, String bcc) {
		this.host = host;
		this.port = port;
		this.username = username;
		this.password = password;
		this.subject = subject;
		this.message = message;
		this.from = from;
		this.to = to;
		this.cc = cc;
		this.bcc = bcc;
	}

	/**
	 * Sends the mail and returns when the server has taken it; a failure throws.
	 */
	public void start() throws MessagingException {
		Properties props = new Properties();
		props.put("mail.smtp.host", host);
		props.put("mail.smtp.port", port);
		// Setting mail.smtp.auth to true makes the session log in with the username and password
		// that Transport.send is given.
		props.put("mail.smtp.auth", "true");

		MimeMessage mail = new MimeMessage(Session.getInstance(props));
		mail.setFrom(new InternetAddress(from));
		mail.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
		if (cc != null) {
			mail.setRecipients(Message.RecipientType.CC, InternetAddress.parse(cc));
		}
		if (bcc != null) {
			mail.setRecipients(Message.RecipientType.BCC, InternetAddress.parse(bcc));
		}
		mail.setSubject(subject);
		mail.setText(message);

		Transport.send(mail, username, password);
	}
}
