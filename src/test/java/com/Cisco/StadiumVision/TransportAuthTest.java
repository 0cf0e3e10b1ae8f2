package com.Cisco.StadiumVision;

import static org.junit.Assert.*;

import android.content.Context;

import com.Cisco.StadiumVision.DataStructures.Macros;
import com.Cisco.StadiumVision.Library.Utilities.Transport.NTLM;
import com.Cisco.StadiumVision.Library.Utilities.Transport.TransportListner;
import com.Cisco.StadiumVision.Library.Utilities.Transport.TransportManager;
import com.Cisco.StadiumVision.Library.Utilities.Transport.TransportPacketCommand;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.UIMacros;
import com.Cisco.StadiumVision.Library.Utilities.Utility;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import feedserver.FeedServer;
import host.AppHost;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TransportAuthTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private FeedServer server;

	@Before
	public void setUp() throws Exception
	{
		UIMacros.RESOURCE_BUNDLE = RuntimeEnvironment.getApplication().getResources();
		Utility.getUtilBean().setMcObjConMgr(RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
		Macros.WORKING_FOLDER = tmp.getRoot().getAbsolutePath() + "/";
	}

	@After
	public void tearDown() throws Exception
	{
		if (server != null)
			server.stop();
	}

	/** Downloads the news feed with the given credentials; returns the response code and body. */
	private String download(String pAuthType, byte pType, String pPassword) throws Exception
	{
		server = new FeedServer(AppHost.SAMPLE_FEEDS, pAuthType, "fan", "Kickoff1");
		server.start();
		TransportPacketCommand lCommand = new TransportPacketCommand();
		lCommand.m_cObjURLPtr = server.getBaseUrl() + "/svm/news/?appid=1";
		lCommand.m_cObjRequestMethodPtr = TransportPacketCommand.REQUEST_METHOD_GET;
		lCommand.m_cObjResponseFileNamePtr = Macros.WORKING_FOLDER + "response.xml";
		lCommand.m_cRequireAuthentication = true;
		lCommand.m_cAuthenticationType = pType;
		lCommand.m_cObjUserNamePtr = "fan";
		lCommand.m_cObjPasswordPtr = pPassword;
		lCommand.m_cObjDomainPtr = "STADIUM";
		BlockingQueue<TransportPacketCommand> lDone = new ArrayBlockingQueue<>(1);
		lCommand.m_cObjListner = new TransportListner()
		{
			public void downloadCompleted(TransportPacketCommand pCommand)
			{
				lDone.add(pCommand);
			}

			public void downloadCancelled(TransportPacketCommand pCommand)
			{
			}
		};
		new TransportManager().addRequestCommand(lCommand);
		TransportPacketCommand lResult = lDone.poll(30, TimeUnit.SECONDS);
		File lBody = new File(lResult.m_cObjResponseFileNamePtr);
		return lResult.m_cResponseCode + " " + new String(Files.readAllBytes(lBody.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void basicCredentialsAreChecked() throws Exception
	{
		assertTrue(download(FeedServer.AUTH_BASIC, TransportPacketCommand.AUTHENTICATION_TYPE_BASIC, "Kickoff1").matches("(?s)200 .*Giants sign new kicker.*"));
		tearDown();
		assertEquals("401 ", download(FeedServer.AUTH_BASIC, TransportPacketCommand.AUTHENTICATION_TYPE_BASIC, "wrong"));
	}

	@Test
	public void ntlmHandshakeIsChecked() throws Exception
	{
		assertTrue(download(FeedServer.AUTH_NTLM, TransportPacketCommand.AUTHENTICATION_TYPE_NTLM, "Kickoff1").matches("(?s)200 .*Giants sign new kicker.*"));
		tearDown();
		assertEquals("401 ", download(FeedServer.AUTH_NTLM, TransportPacketCommand.AUTHENTICATION_TYPE_NTLM, "wrong"));
	}

	@Test
	public void passwordHashesHaveThePublishedValues()
	{
		// the example password "Password" of the NTLM specification
		assertEquals("e52cac67419a9a224a3b108f3fa6cb6d", hex(NTLM.computeLMPassword("Password")));
		assertEquals("a4f49c406510bdcab6824ee7c30fd852", hex(NTLM.computeNTPassword("Password")));
	}

	private static String hex(byte[] pBytes)
	{
		return String.format("%032x", new BigInteger(1, pBytes));
	}
}
