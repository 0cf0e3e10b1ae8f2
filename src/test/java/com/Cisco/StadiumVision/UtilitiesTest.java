/*
 * Exercises the library helpers one at a time. It covers the Event's wait results when polled,
 * interrupted or released by a reset, and the SAX parser when reused, searched by partial name and
 * limited to a start node. It also covers base64 decoding from a stream that yields one byte per
 * read, and Utility's entity unescaping and date formatting, where input that does not parse gives
 * an empty string.
 */
package com.Cisco.StadiumVision;

import static org.junit.Assert.*;

import com.Cisco.StadiumVision.Library.Utilities.Base64Handler;
import com.Cisco.StadiumVision.Library.Utilities.Event;
import com.Cisco.StadiumVision.Library.Utilities.Utility;
import com.Cisco.StadiumVision.Library.Utilities.XMLParser.Node;
import com.Cisco.StadiumVision.Library.Utilities.XMLParser.SAXHandler;
import com.Cisco.StadiumVision.Library.Utilities.XMLParser.SAXXMLParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** The parsing, encoding, formatting and signalling that the feeds and the transport rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest
{
	/**
	 * The timeout caps the spin loop and join below, which would otherwise hang if resetEvent
	 * never woke the waiter.
	 */
	@Test(timeout = 20000)
	public void eventSignalsSurvivePollsInterruptsAndResets() throws Exception
	{
		Event lEvent = new Event();
		// a zero timeout only polls
		assertEquals(Event.WAIT_OBJECT_TIMEOUT, lEvent.WaitForSingleObject(0));

		// an interrupted wait is no signal, and the thread stays interrupted
		Thread.currentThread().interrupt();
		// The flag is already set, so even a 5000 ms wait is expected to return at once with
		// WAIT_OBJECT_TIMEOUT.
		assertEquals(Event.WAIT_OBJECT_TIMEOUT, lEvent.WaitForSingleObject(5000));
		// Thread.interrupted both checks and clears the flag, so the later waits on this thread
		// are not cut short by it.
		assertTrue(Thread.interrupted());

		// a waiter that resetEvent releases takes no later signal with it
		Thread lWaiter = new Thread(lEvent::WaitForSingleObject);
		lWaiter.start();
		// WAITING, unlike TIMED_WAITING, is the state of an untimed wait, so this spins until the
		// no-argument wait has parked; a reset before that would test nothing about release.
		while (lWaiter.getState() != Thread.State.WAITING)
			Thread.sleep(10);
		lEvent.resetEvent();
		lWaiter.join();
		lEvent.SetEvent();
		// The signal is set before this wait, so 100 ms is enough; had the released waiter kept
		// it, the result would be WAIT_OBJECT_TIMEOUT.
		assertEquals(Event.WAIT_OBJECT_0, lEvent.WaitForSingleObject(100));
	}

	@Test
	public void parserIsReusedAndFindsNodesByName()
	{
		SAXXMLParser lParser = new SAXXMLParser();
		lParser.ParseXML("<feeds><DataFeed id=\"1\"/></feeds>");
		lParser.ParseXML("<items>\n  <NewsItem title=\"a\"/>\n</items>");
		Node lRoot = lParser.getRootNode();
		assertEquals("items", lRoot.getNodeName());

		// With true, "News" finds NewsItem, so the lookup takes a partial name and is not stopped
		// by the whitespace text before it.
		Node lItem = lRoot.getChildNodeWithName(lRoot, "News", true);
		assertEquals("NewsItem", lItem.getNodeName());

		// with a start node, text outside the collected elements is passed over
		SAXHandler lHandler = new SAXHandler();
		lHandler.Initialize();
		lHandler.setParsingStartNode("items", null);
		List<Node> lNodes = new ArrayList<>();
		lHandler.setListner(lNodes::add);
		new SAXXMLParser().ParseXML(new ByteArrayInputStream("<feed><items>\n<item a=\"1\"/>\n</items></feed>".getBytes()), lHandler);
		// One node named item: neither feed nor the start node items itself reaches the listener,
		// only the element inside it.
		assertEquals(1, lNodes.size());
		assertEquals("item", lNodes.get(0).getNodeName());
	}

	@Test
	public void base64StreamIsDecodedFromShortReadsAndPadding()
	{
		// a stream that hands over one character a read
		InputStream lTrickle = new ByteArrayInputStream("c3RhZGl1bXM=c3RhZGl1bQ==".getBytes())
		{
			@Override
			public synchronized int read(byte[] pBuffer, int pOffset, int pLength)
			{
				// Capping every read at one byte makes the decoder gather each four-character
				// group across several reads.
				return super.read(pBuffer, pOffset, Math.min(pLength, 1));
			}
		};
		ByteArrayOutputStream lOut = new ByteArrayOutputStream();
		// 24 is the character count of the whole input, two 12-character pieces. Each piece ends
		// in padding: one '=' for the 8 bytes of "stadiums" and two for the 7 of "stadium". The
		// joined output shows that padding mid-stream does not end decoding.
		assertTrue(new Base64Handler().base64Decode(lTrickle, lOut, 24));
		assertEquals("stadiumsstadium", lOut.toString());
	}

	@Test
	public void textAndDatesAreFormatted()
	{
		// Only whole entities are replaced; the bare ';' after Chips stays.
		assertEquals("Fish & Chips; 3 < 4", Utility.toHTML("Fish &amp; Chips; 3 &lt; 4"));

		Utility lUtility = Utility.getInstance();
		assertEquals("Mon, Mar 05 7:30 PM", lUtility.fetchEventDateTime("2012-03-05T19:30:00Z"));
		// a date that does not parse shows as nothing
		assertEquals("", lUtility.fetchEventDateTime("TBD"));
		assertEquals("", lUtility.fetchEventDate("TBD"));
		assertEquals("", lUtility.convertEventDate("TBD"));
		assertEquals("", lUtility.convertEventTime(""));
		assertEquals("", lUtility.convertToFormattedString("soon"));
	}
}
