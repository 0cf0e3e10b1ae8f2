package feedserver;

import jcifs.ntlmssp.Type2Message;
import jcifs.ntlmssp.Type3Message;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Base64;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the feed server, which can't be had here. It serves the documents of a folder on
 * 127.0.0.1: a request path names a file of the folder (".xml" is added to a name without one,
 * the query and a trailing "/" are dropped); any other path answers 404. In what it serves,
 * {{base}} becomes this server's address, {{day:N HH:mm}} the US Eastern date N days from today
 * at that time, {{weekday:N}} its weekday and {{minutes:N}} the Eastern time N minutes from now,
 * so that the sample events stay ahead of today. With a user and password it asks for Basic or NTLM credentials first.
 * Each connection is served on its own thread and closed after its response.
 */
public final class FeedServer
{
	public static final String AUTH_BASIC = "Basic";
	public static final String AUTH_NTLM = "Negotiate";

	private static final Pattern PLACEHOLDER = Pattern.compile("\\{\\{(base|day:(-?\\d+) (\\d\\d):(\\d\\d)|minutes:(-?\\d+)|weekday:(-?\\d+))\\}\\}");
	private static final DateTimeFormatter FEED_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
	private static final DateTimeFormatter WEEKDAY = DateTimeFormatter.ofPattern("EEEE", Locale.US);
	private static final ZoneId EASTERN = ZoneId.of("America/New_York");

	private final File m_cFolder;
	private final String m_cAuthType;
	private final String m_cUser;
	private final String m_cPassword;
	private ServerSocket m_cSocket;
	private volatile Type3Message m_cLastAuthenticate;

	public FeedServer(File pFolder)
	{
		this(pFolder, null, null, null);
	}

	public FeedServer(File pFolder, String pAuthType, String pUser, String pPassword)
	{
		m_cFolder = pFolder;
		m_cAuthType = pAuthType;
		m_cUser = pUser;
		m_cPassword = pPassword;
	}

	/** Listens on a free port the client can keep in a short (up to 32767). */
	public void start() throws IOException
	{
		Random lRandom = new Random();
		while (m_cSocket == null)
		{
			try
			{
				m_cSocket = new ServerSocket(20000 + lRandom.nextInt(12000), 50, InetAddress.getByName("127.0.0.1"));
			}
			catch (IOException e)
			{
				// taken: try another port
			}
		}
		Thread lThread = new Thread(this::acceptLoop, "feed-server");
		lThread.setDaemon(true);
		lThread.start();
	}

	public void stop() throws IOException
	{
		m_cSocket.close();
	}

	/** The last NTLM authenticate message received, or null. */
	public Type3Message getLastAuthenticate()
	{
		return m_cLastAuthenticate;
	}

	public String getBaseUrl()
	{
		return "http://127.0.0.1:" + m_cSocket.getLocalPort();
	}

	private void acceptLoop()
	{
		while (!m_cSocket.isClosed())
		{
			try
			{
				Socket lClient = m_cSocket.accept();
				Thread lThread = new Thread(() -> serve(lClient), "feed-connection");
				lThread.setDaemon(true);
				lThread.start();
			}
			catch (IOException e)
			{
				// closed by stop()
			}
		}
	}

	private void serve(Socket pClient)
	{
		try (Socket lClient = pClient)
		{
			InputStream lIn = lClient.getInputStream();
			OutputStream lOut = lClient.getOutputStream();
			String lRequest = readHead(lIn);
			if ((lRequest != null) && ((m_cUser == null) || authenticate(lRequest, lIn, lOut)))
			{
				respond(lOut, lRequest);
			}
		}
		catch (IOException e)
		{
			// the client went away
		}
	}

	/** True when the request (or, for NTLM, the one after the challenge) holds the right credentials. */
	private boolean authenticate(String pRequest, InputStream pIn, OutputStream pOut) throws IOException
	{
		String lCredentials = header(pRequest, "Authorization");
		if (AUTH_BASIC.equals(m_cAuthType))
		{
			String lExpected = AUTH_BASIC + " " + Base64.getEncoder().encodeToString((m_cUser + ":" + m_cPassword).getBytes(StandardCharsets.UTF_8));
			if (lExpected.equals(lCredentials))
				return true;
			write(pOut, "401 Unauthorized", "WWW-Authenticate: Basic realm=\"feeds\"\r\n", new byte[0]);
			return false;
		}
		if ((lCredentials != null) && lCredentials.startsWith(AUTH_NTLM + " "))
		{
			byte[] lNonce = new byte[8];
			new SecureRandom().nextBytes(lNonce);
			Type2Message lChallenge = new Type2Message(0x00000205, lNonce, null);
			write(pOut, "401 Unauthorized", "WWW-Authenticate: " + AUTH_NTLM + " "
					+ Base64.getEncoder().encodeToString(lChallenge.toByteArray()) + "\r\n", new byte[0]);
			String lAnswer = header(readHead(pIn), "Authorization");
			if ((lAnswer != null) && lAnswer.startsWith(AUTH_NTLM + " "))
			{
				Type3Message lAuthenticate = new Type3Message(Base64.getDecoder().decode(lAnswer.substring(AUTH_NTLM.length() + 1).trim()));
				m_cLastAuthenticate = lAuthenticate;
				if (Arrays.equals(Type3Message.getNTResponse(lChallenge, m_cPassword), lAuthenticate.getNTResponse())
						&& m_cUser.equals(lAuthenticate.getUser()))
					return true;
			}
		}
		write(pOut, "401 Unauthorized", "WWW-Authenticate: " + AUTH_NTLM + "\r\n", new byte[0]);
		return false;
	}

	private void respond(OutputStream pOut, String pRequest) throws IOException
	{
		String lPath = pRequest.substring(pRequest.indexOf(' ') + 1);
		lPath = lPath.substring(0, lPath.indexOf(' '));
		if (lPath.indexOf('?') >= 0)
			lPath = lPath.substring(0, lPath.indexOf('?'));
		while (lPath.endsWith("/"))
			lPath = lPath.substring(0, lPath.length() - 1);
		if (lPath.lastIndexOf('.') <= lPath.lastIndexOf('/'))
			lPath += ".xml";
		File lFile = new File(m_cFolder, lPath);
		if (lPath.contains("..") || !lFile.isFile())
		{
			write(pOut, "404 Not Found", "", new byte[0]);
			return;
		}
		String lType = lPath.endsWith(".html") ? "text/html" : "text/xml";
		byte[] lBody = fill(new String(Files.readAllBytes(lFile.toPath()), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
		write(pOut, "200 OK", "Content-Type: " + lType + "\r\n", lBody);
	}

	private String fill(String pDocument)
	{
		Matcher lMatcher = PLACEHOLDER.matcher(pDocument);
		StringBuffer lOut = new StringBuffer();
		ZonedDateTime lNow = ZonedDateTime.now(EASTERN);
		while (lMatcher.find())
		{
			String lValue;
			if ("base".equals(lMatcher.group(1)))
				lValue = getBaseUrl();
			else if (lMatcher.group(2) != null)
				lValue = FEED_DATE.format(lNow.plusDays(Long.parseLong(lMatcher.group(2)))
						.withHour(Integer.parseInt(lMatcher.group(3))).withMinute(Integer.parseInt(lMatcher.group(4))).withSecond(0));
			else if (lMatcher.group(5) != null)
				lValue = FEED_DATE.format(lNow.plusMinutes(Long.parseLong(lMatcher.group(5))));
			else
				lValue = WEEKDAY.format(lNow.plusDays(Long.parseLong(lMatcher.group(6))));
			lMatcher.appendReplacement(lOut, Matcher.quoteReplacement(lValue));
		}
		lMatcher.appendTail(lOut);
		return lOut.toString();
	}

	private static void write(OutputStream pOut, String pStatus, String pHeaders, byte[] pBody) throws IOException
	{
		String lHead = "HTTP/1.1 " + pStatus + "\r\n" + pHeaders + "Content-Length: " + pBody.length + "\r\n\r\n";
		pOut.write(lHead.getBytes(StandardCharsets.US_ASCII));
		pOut.write(pBody);
		pOut.flush();
	}

	/** The request line and headers, up to the blank line, or null when the client closed. */
	private static String readHead(InputStream pIn) throws IOException
	{
		ByteArrayOutputStream lHead = new ByteArrayOutputStream();
		int lByte;
		while ((lByte = pIn.read()) != -1)
		{
			lHead.write(lByte);
			if (lHead.toString(StandardCharsets.US_ASCII.name()).endsWith("\r\n\r\n"))
				return lHead.toString(StandardCharsets.US_ASCII.name());
		}
		return null;
	}

	private static String header(String pHead, String pName)
	{
		if (pHead == null)
			return null;
		for (String lLine : pHead.split("\r\n"))
		{
			if (lLine.regionMatches(true, 0, pName + ":", 0, pName.length() + 1))
				return lLine.substring(pName.length() + 1).trim();
		}
		return null;
	}
}
