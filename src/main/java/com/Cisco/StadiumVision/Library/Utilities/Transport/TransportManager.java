/*
 * Runs HTTP requests one at a time on a single background worker owned by a lazily created
 * singleton. addRequestCommand appends TransportPacketCommands to a shared Vector and signals an
 * Event. run wakes on that signal and drains the queue: initTransaction takes the head and may
 * show a cancellable progress dialog. doTransaction then opens a SocketHttp, sends headers
 * (optionally with Basic or NTLM authentication), may wait for 100 Continue, sends the body and
 * reads the response into a file, base64-decoding it if asked. The listener then gets
 * downloadCompleted, with any error left in getRequestError. A cancel from the dialog and Dispose
 * work from other threads: they close the connection and empty the queue under its lock.
 */
package com.Cisco.StadiumVision.Library.Utilities.Transport;

import android.content.Context;
import android.net.ConnectivityManager;

import com.Cisco.StadiumVision.Library.Utilities.Base64Handler;
import com.Cisco.StadiumVision.Library.Utilities.Event;
import com.Cisco.StadiumVision.Library.Utilities.FileHandler;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.AlertHandler;
import com.Cisco.StadiumVision.Library.Utilities.UIControls.UIMacros;
import com.Cisco.StadiumVision.Library.Utilities.Utility;
import com.Cisco.StadiumVision.Library.Utilities.UtilityBean;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Vector;

/**
 * @brief Transport Manager. It is responsible for data transfer between local machine and server. This class has the control over http connection between local machine and remote server. Abstract transport details from applications
 */
public final class TransportManager implements Runnable, AlertHandler.ProgressBarListener
{
	/****************************** Singleton Instance ************************************/
	private static TransportManager m_cObjTheInstance = null;
	private Utility utility = Utility.getInstance();
	/**
	 * Supplies the ConnectivityManager for each new SocketHttp and holds the progress-bar owner
	 * that run clears.
	 */
	private UtilityBean utilityBean = Utility.getUtilBean();
	/************************* Common **************************************/
	private boolean m_cIsShuttingDown;
	/**
	 * Signalled by addRequestCommand and Dispose; the worker blocks on it between batches and
	 * disposes it itself on shutdown.
	 */
	private Event m_cAddedDataEvent;
	private Thread m_cThreadObject;
	
	/********************* Information Regarding Requests************************/
	public static final int ERROR_AUTHENTICATION_FAILED = -510;
	public static final int ERROR_CODE_NETWORK_NOT_AVAILABLE = -511;
	public static final int ERROR_CODE_CONNECTION_FAILED = -512;

	/**
	 * Created on the first addRequestCommand and null before it; every change is made while
	 * holding the Vector's own lock.
	 */
	Vector<TransportPacketCommand> m_cObjRequestCommandQueu;
	/**
	 * The command the worker is processing; it has already left the queue, so queue clears never
	 * dispose it. The cancel thread and updateOwner read it too.
	 */
	private TransportPacketCommand m_cObjCurrentRequestCommand;
	
	/**
	 * A new connection is made for each transaction; resetHTTTP closes whichever one is current.
	 */
	private SocketHttp m_cObjHttp;
	/**
	 * Cleared before each transaction, then filled by receiveResponse, doTransaction or the
	 * connection's own error code.
	 */
	private String 		m_cSoapReqError;
	
	/**
	 * Resets queue and per-transaction state but leaves the shutdown flag and m_cAddedDataEvent
	 * alone, so Dispose can call it without losing the signal meant for the worker.
	 */
	private void initVars()
	{
		m_cObjCurrentRequestCommand = null;
		m_cObjRequestCommandQueu = null;
		m_cStartedSavingInFile = false;
		
		m_cThreadObject = null;
		
		m_cCancleDownload = false;
		m_cCancelProcessedEvent = null;
		m_cObjHttp = null;
		
		m_cSoapReqError = null;
	}

	/**
	 * Exists only inside the cancel thread, which creates, sets and disposes it.
	 */
	private Event 		m_cCancelProcessedEvent;
	/**
	 * Set by a cancel and cleared by the next addRequestCommand; while set, doTransaction does
	 * nothing and run sends no downloadCompleted.
	 */
	private boolean m_cCancleDownload;

	boolean m_cStartedSavingInFile;
	/********************************** Constructor *******************************/
	public TransportManager()
	{
		initVars();
		try
		{
			m_cIsShuttingDown = false;
			m_cAddedDataEvent = new Event();
			
			// The worker runs run on this instance and blocks on m_cAddedDataEvent until the first
			// command or Dispose; any exception in starting it is swallowed.
			m_cThreadObject = new Thread(this);
			m_cThreadObject.join();
			m_cThreadObject.start();			
			
		}catch(Exception e )
		{ }
	}
	
	/**
	 * Disposes and removes every queued command under the queue lock, so initTransaction cannot
	 * take a command halfway through the clear.
	 */
	void deleteEntireDownloads()
	{
		if(null != m_cObjRequestCommandQueu)
		{
			synchronized(m_cObjRequestCommandQueu)
			{
				int lCount = m_cObjRequestCommandQueu.size();
				
				for(int i=0; i<lCount; i++)
				{
					TransportPacketCommand lObjCurrentRequestCommand = m_cObjRequestCommandQueu.elementAt(i);
					lObjCurrentRequestCommand.Dispose();
				}
				
				m_cObjRequestCommandQueu.removeAllElements();
			}

		}
	}
	
	/************************************* Disposemethod *********************/
	public void resetHTTTP()
	{
		// Called from Dispose and from the cancel thread while the worker may still be using the
		// same connection; close errors are ignored.
		if(null != m_cObjHttp)
		{
			try
			{
				m_cObjHttp.CloseServer();
			}catch(Exception e )
			{ }
		}
	}
	
	/** Disposes an object */
	public void Dispose()
	{
		//close http connection
		m_cIsShuttingDown = true;
		// The flag is set before the signal so the woken worker sees it and returns instead of
		// taking more work.
		if(m_cAddedDataEvent!=null) 
		{
			m_cAddedDataEvent.SetEvent();	
		}
		
		resetHTTTP();
		deleteEntireDownloads();
		
		// The queue reference becomes null here, which is why run checks the shutdown flag right
		// after each transaction before it touches the queue again.
		initVars();
	
		// The next getInstance then builds a fresh manager with its own worker thread.
		m_cObjTheInstance = null;
	}
	
	/**
	 * @brief Function to get singleton instance of Transport Manager
	 * @return singleton instance of Transport Manager
	 */
	public static TransportManager getInstance()
	{
		if(null == m_cObjTheInstance)
		{
			m_cObjTheInstance = new TransportManager();
		}
		return m_cObjTheInstance;
	}
	
	/**
	 * @brief Function to initiate a new transaction
	 * @param pObjRequestCommand argument to new transaction
	 */
	public void addRequestCommand(TransportPacketCommand pObjRequestCommand)
	{
		if(null != pObjRequestCommand)
		{
			if(null == m_cObjRequestCommandQueu)
			{
				m_cObjRequestCommandQueu = new Vector<TransportPacketCommand>();
			}
			
			synchronized(m_cObjRequestCommandQueu)
			{
				m_cObjRequestCommandQueu.add(pObjRequestCommand);
				// a cancel ends the downloads queued before it, not the ones added after it
				m_cCancleDownload = false;
				m_cAddedDataEvent.SetEvent();
			}
		}
	}
	
	/**
	 * Queued commands move to pNewOwner only if their owner equals pOldOwner, while the current
	 * command is always moved, so later progress dialogs and callbacks use the new Context.
	 */
	public void updateOwner(Context pOldOwner,  Context pNewOwner)
	{
		if(null != m_cObjCurrentRequestCommand)
		{
			int lCnt = m_cObjRequestCommandQueu.size();
			for(int i=0; i<lCnt; i++)
			{
				TransportPacketCommand lObjEntry = m_cObjRequestCommandQueu.elementAt(i);
				if(lObjEntry.m_cObjOwner.equals(pOldOwner))
				{
					lObjEntry.m_cObjOwner = pNewOwner;
				}
			}
		}
		
		if(null != m_cObjCurrentRequestCommand)
		{
			m_cObjCurrentRequestCommand.m_cObjOwner = pNewOwner;
		}
	}
	
	/**
	 * Adds up the three body parts that sendRequestBody writes: main body, file and additional
	 * body. A file counts at its base64-expanded size when it is sent encoded. Example: a main
	 * body of length 100, an additional body of 20 and an unencoded 300-byte file give 420.
	 */
	private int getRequestLength()
	{
		int lRetVal = 0;
		if((m_cObjCurrentRequestCommand.m_cIsMemoryPtrValid) && (null != m_cObjCurrentRequestCommand.m_cObjRequestBodyPtr))
		{
			lRetVal += m_cObjCurrentRequestCommand.m_cObjRequestBodyPtr.length();
			
		}
		
		if((m_cObjCurrentRequestCommand.m_cIsAddlMemoryPtrValid) && (null != m_cObjCurrentRequestCommand.m_cObjRequestAddlBodyPtr))
		{
			lRetVal += m_cObjCurrentRequestCommand.m_cObjRequestAddlBodyPtr.length();				
		}
		
		if((m_cObjCurrentRequestCommand.m_cIsFileNameValid) && (null != m_cObjCurrentRequestCommand.m_cObjRequestFileNamePtr))
		{
			int lActFileLen = (int) FileHandler.GetFileSize(m_cObjCurrentRequestCommand.m_cObjRequestFileNamePtr);
			
			if(m_cObjCurrentRequestCommand.m_cIsFileBase64EncodingRequired)
			{
				lActFileLen = Base64Handler.b64blocks(lActFileLen);
			}
			
			lRetVal += lActFileLen;
		}	
		
		return lRetVal;
	}
	
	/**
	* @brief Function to set an application specific information to be displayed in Progress Dialog box when there is traffic between local machine and remote server.
	* @param pDispString the string to be displayed in Progress Dialog box
	* @param pDisplayCancle flag to state whether canle button has to be present in Progress Dialog box or not
	*/
	public void displayProgress(String pDispString, boolean pDisplayCancle)
	{
		try
		{
			// The current command's owner is the dialog's Context, and this manager is its
			// listener, so the cancel button reaches handleCancleProgress; with no current command
			// the error is only printed.
			utility.displayProgress(m_cObjCurrentRequestCommand.m_cObjOwner, pDispString, pDisplayCancle, this);
		}catch(Exception x)
		{
			System.out.println("displayProgress "+x.toString());
		}
	}
	
	/**
	* @brief Function to reset Progress Dialog when traffic between local machine and remote server is complete.
	*/
	public void stopProgressDisplay()
	{
		try
		{
			utility.stopProgressDisplay();
		}catch(Exception x)
		{
			System.out.println("stopProgressDisplay "+x.toString());
		}
	}
		
	/**
	* @brief Method which will be called when user presses Cancle button in progress dialog box.
	*/
	@Override
	public void handleCancleProgress()
	{
		// The flag is set at once so the worker stops reporting completion. The rest runs on its
		// own thread so the caller is not held up by closing the socket.
		m_cCancleDownload = true;
		
		Thread lThread = new Thread()
		{
			@Override
			public void run()
			{
				m_cCancelProcessedEvent = new Event();
								
				// The connection is closed before the queue is emptied, so the worker's current
				// transaction ends before the remaining commands are disposed.
				resetHTTTP();
				
				m_cCancelProcessedEvent.SetEvent();
				
				deleteEntireDownloads();
				stopProgressDisplay();
				m_cCancelProcessedEvent.Dispose();
				m_cCancelProcessedEvent = null;
				
				// The current command is reported as cancelled; queued commands were disposed
				// without a callback.
				if((null != m_cObjCurrentRequestCommand) && (null != m_cObjCurrentRequestCommand.m_cObjListner))
				{
					m_cObjCurrentRequestCommand.m_cObjListner.downloadCancelled(m_cObjCurrentRequestCommand);
				}
			}
		};
		
		lThread.start();
	}
	
	/************************* Transaction Management  ***********************************/
	/**
	* @brief Initialize new transaction.
	*/
	private void initTransaction()
	{
		// a cancel may empty the queue at any time: the check and the removal share its lock
		synchronized (m_cObjRequestCommandQueu)
		{
			// Takes the head of the queue, or null when it is empty.
			m_cObjCurrentRequestCommand = m_cObjRequestCommandQueu.isEmpty() ? null : m_cObjRequestCommandQueu.remove(0);
		}
		
		if(null != m_cObjCurrentRequestCommand)
		{					
			if(m_cObjCurrentRequestCommand.m_cIsDisplayProgressBar)
			{
				displayProgress(m_cObjCurrentRequestCommand.m_cObjProgressDisplayStringPtr, true);
			}
		}
	}
	
	/**
	* @brief Authenticate with remote server.
	* @return True if authentication success, else False.
	*/
	private boolean doAuthentication()
	{
		// Picks NTLM when bit 2 of the authentication type is set, otherwise Basic when bit 1 is;
		// with neither bit, nothing is sent and false ends the transaction. Any exception also
		// gives false.
		boolean lRetVal = false;
		
		try
		{
			// bit 2: NTLM (Negotiate) authentication
			if((m_cObjCurrentRequestCommand.m_cAuthenticationType & 2) != 0)
			{				
				// First NTLM leg: a negotiate message with empty domain and workstation and a
				// zero-length body, expecting a 401 challenge.
				m_cObjHttp.SetHeader(TransportMacros.AUTHORIZATION, TransportMacros.NEGOTIATE + NTLM.getNegotiateMessage("", ""));
				m_cObjHttp.SetContentLength(0);
				m_cObjHttp.SendHeaders();
				
				int lResCode = m_cObjHttp.GetResponseCode();
				
				if(HttpURLConnection.HTTP_UNAUTHORIZED == lResCode)
				{
					// Reads the 401 reply before its headers are taken for the challenge.
					m_cObjHttp.ReadResponse(null, null, -1);
					String lRespHeader = m_cObjHttp.getRespHeaders();
					
					int lIndex = lRespHeader.indexOf(TransportMacros.NEGOTIATE);
					// With no Negotiate challenge in the reply, the transaction carries on without
					// authentication.
					if(-1 == lIndex)
					{
						lRetVal = true;
						return lRetVal;
					}
					
					lIndex += TransportMacros.NEGOTIATE.length();
					lRespHeader = lRespHeader.substring(lIndex);
					//process response headers start
					
					lIndex = 0;
					// Cuts the challenge token at the CRLF that ends its header line, e.g.
					// "abc\r\nDate: x" leaves "abc"; with no CRLF the whole rest is taken.
					while(lIndex < lRespHeader.length())
					{
					    if((lRespHeader.charAt(lIndex) == '\r') && (lRespHeader.charAt(lIndex+1) == '\n'))
					    {
					    	break;
					    }
					    lIndex++;
					}
					
				    byte[] lNonce = NTLM.getNonce(lRespHeader.substring(0,lIndex));
				    
				    // If no nonce can be derived, false is returned and the transaction stops; the
				    // same happens for any status other than 401 or 400.
				    if(null != lNonce)
				    {
				    	// the LM response carries the NT response too: the weak LM hash is not sent
				    	byte[] lNTPassword = NTLM.computeNTPassword(m_cObjCurrentRequestCommand.m_cObjPasswordPtr);
				    	lRespHeader = TransportMacros.NEGOTIATE + NTLM.getAuthenticateMessage( m_cObjCurrentRequestCommand.m_cObjUserNamePtr, m_cObjCurrentRequestCommand.m_cObjUserNamePtr,
							 m_cObjCurrentRequestCommand.m_cObjDomainPtr,
							 lNTPassword,
							 lNTPassword,
							 lNonce);
					    
					    m_cObjHttp.SetHeader(TransportMacros.AUTHORIZATION, lRespHeader);				    
					    // the body follows this request, unless the server is to answer 100 first
					    if(!m_cObjCurrentRequestCommand.m_cIs100ConRequired)
					    {
					    	m_cObjHttp.SetContentLength(getRequestLength());
					    }
					    //process response headers end
						lRetVal = m_cObjHttp.SendHeaders();// send the 2nd Request 

				    }

				}
				else if(HttpURLConnection.HTTP_BAD_REQUEST == lResCode)
				{
					/*A bad request does not terminate the transaction here; carry on with it */
					lRetVal = true;
				}
			}
			// bit 1: Basic authentication
			else if((m_cObjCurrentRequestCommand.m_cAuthenticationType & 1) != 0) 
			{
				/*Creating the username and password string*/
                String lCombinedCode = m_cObjCurrentRequestCommand.m_cObjUserNamePtr + ":" + m_cObjCurrentRequestCommand.m_cObjPasswordPtr;
                /*Converting the string into basic base64 encoding*/
                
                Base64Handler lObjHandler = new Base64Handler();
                // Basic credentials are "user:password" base64-encoded, using the platform default
                // charset for the bytes.
                byte[] lCombinedBytes = lCombinedCode.getBytes();
                String lEncodedStr = new String(lObjHandler.base64Encode(lCombinedBytes, lCombinedBytes.length));
                                
                m_cObjHttp.SetHeader(TransportMacros.AUTHORIZATION, TransportMacros.BASIC+lEncodedStr);
                
            	// GET sends no Content-Length. Other methods send 0 when a 100 Continue is
            	// awaited, since doTransaction sets the real length afterwards; otherwise they
            	// send the full length.
            	if(0 != TransportPacketCommand.REQUEST_METHOD_GET.compareTo(m_cObjCurrentRequestCommand.m_cObjRequestMethodPtr))
				{
                	if(m_cObjCurrentRequestCommand.m_cIs100ConRequired )
					{
						m_cObjHttp.SetContentLength(0);
                	}
                	else
                	{
                		m_cObjHttp.SetContentLength(getRequestLength());
                	}
				}
                
                lRetVal = m_cObjHttp.SendHeaders();
			}
		}
		catch(Exception x)
		{
		}
		
		return lRetVal;
	}
	
	/**
	* @brief Send request to remote server.
	* @return True if request successfully sent, else False.
	*/
	private boolean sendRequestBody()
	{
		// Writes the parts in the same order getRequestLength counts them: body, file, additional
		// body. The result is that of the last SendData call made; file streaming errors are
		// swallowed and do not change it.
		boolean lRetVal = true;

		if(m_cObjCurrentRequestCommand.m_cIsMemoryPtrValid)
		{				
			if(null != m_cObjCurrentRequestCommand.m_cObjRequestBodyPtr)
			{
				lRetVal = m_cObjHttp.SendData(m_cObjCurrentRequestCommand.m_cObjRequestBodyPtr);
			}				
		}	
		
		if(m_cObjCurrentRequestCommand.m_cIsFileNameValid)
		{				
			if(null != m_cObjCurrentRequestCommand.m_cObjRequestFileNamePtr)
			{
				InputStream lObjFileInStream = FileHandler.GetFileInputStream(m_cObjCurrentRequestCommand.m_cObjRequestFileNamePtr);				
				
				if(null != lObjFileInStream)
				{
					int lFileLength = (int) FileHandler.GetFileSize(m_cObjCurrentRequestCommand.m_cObjRequestFileNamePtr);
									
					if(m_cObjCurrentRequestCommand.m_cIsFileBase64EncodingRequired)
					{
						Base64Handler lObjHelper = new Base64Handler();
						// The encoded file is streamed straight into the connection's write buffer
						// without being held in memory.
						lObjHelper.base64Encode(lObjFileInStream, m_cObjHttp.GetHTTPWriteBuffer(), lFileLength);
					}
					else
					{
						OutputStream lObjSockStream = m_cObjHttp.GetHTTPWriteBuffer();
						
						// Unencoded files are copied in 8 KB chunks until read returns -1.
						byte[] lBytes = new byte[8192];
						int lRead;
						try
						{
				            while ((-1) != (lRead = lObjFileInStream.read(lBytes))) 
				            {
				            	lObjSockStream.write(lBytes, 0, lRead);
				            }
						}catch(Exception e )
						{ }
					}
					
					FileHandler.closeInputStream(lObjFileInStream);
				}					
			}
		}	
		
		if(m_cObjCurrentRequestCommand.m_cIsAddlMemoryPtrValid)
		{				
			if(null != m_cObjCurrentRequestCommand.m_cObjRequestAddlBodyPtr)
			{
				lRetVal = m_cObjHttp.SendData(m_cObjCurrentRequestCommand.m_cObjRequestAddlBodyPtr);
			}				
		}
		
		return lRetVal;
	}
	
	/**
	* @brief Get response from the remote server.
	* @param pDstBuffer Buffer to receive the response from the remove server.
	* @param pStartStr Start string.
	* @param pRequireSize Required size.
	* @return True if response successfully received, else False.
	*/
	private boolean receiveResponse(OutputStream pDstBuffer, String pStartStr, int pRequireSize)
	{
		// Only 200 and 500 carry a body to read, by one of three paths. A skip text uses
		// ReadResponse with that start string and the required size, keeps its result in
		// m_cObjResponseData and always counts as success. A positive Content-Length reads that
		// body. Otherwise a chunked body is read. With none of these, false is returned.
		boolean lRetVal = false;
		try
		{
			m_cObjCurrentRequestCommand.m_cResponseCode = m_cObjHttp.GetResponseCode();
			
			if(( HttpURLConnection.HTTP_OK == m_cObjCurrentRequestCommand.m_cResponseCode) || ( HttpURLConnection.HTTP_INTERNAL_ERROR == m_cObjCurrentRequestCommand.m_cResponseCode))
			{
				if((null != pStartStr) && (0 < pStartStr.length()))
				{
					m_cObjCurrentRequestCommand.m_cObjResponseData = m_cObjHttp.ReadResponse(pDstBuffer, pStartStr, pRequireSize);					
					lRetVal=true;
				}
				else if(m_cObjHttp.GetContentLength() > 0)
				{
					lRetVal = m_cObjHttp.ReadResponse(pDstBuffer);						
				}
				else
				{
					String lRespHeader = m_cObjHttp.getRespHeaders();
					
					// header names are case-insensitive
					if((-1) != lRespHeader.toLowerCase().indexOf(TransportMacros.TRANSFER_ENCODING_CHUNKED.toLowerCase()))
					{ 
						lRetVal = m_cObjHttp.ReadResponseChunked(pDstBuffer);
					}
				}
			}
			else if (HttpURLConnection.HTTP_UNAUTHORIZED == m_cObjCurrentRequestCommand.m_cResponseCode)
			{
				// 401, 404 and 302 all map to the service-unavailable message.
				m_cSoapReqError = UIMacros.ERR_SERVICE_UNAVAILABLE();
			}
			else if (HttpURLConnection.HTTP_NOT_FOUND == m_cObjCurrentRequestCommand.m_cResponseCode)
			{
				m_cSoapReqError = UIMacros.ERR_SERVICE_UNAVAILABLE();
			}
			else if (HttpURLConnection.HTTP_MOVED_TEMP == m_cObjCurrentRequestCommand.m_cResponseCode)
			{
				m_cSoapReqError = UIMacros.ERR_SERVICE_UNAVAILABLE(); 
			}
			
			// A 500 whose body could not be read is reported as unavailable too.
			if((HttpURLConnection.HTTP_INTERNAL_ERROR == m_cObjCurrentRequestCommand.m_cResponseCode) && (!lRetVal))
			{
				m_cSoapReqError = UIMacros.ERR_SERVICE_UNAVAILABLE();
			}
		}catch(Exception x)
		{
			m_cSoapReqError = UIMacros.ERR_SERVER_CONNECT_FAILED();
		}

		// An error code from the connection layer replaces any message set above.
		if(null != m_cObjHttp.GetErrorCode())
		{
			m_cSoapReqError = new String(m_cObjHttp.GetErrorCode());
		}
		return lRetVal;
	}
	
	/**
	* @brief Release resources after complete transaction
	* @param  pSrcPath Source Path.
	* @param  pDestPath Destination Path.
	*/
	private void finalizeResponse(String pSrcPath, String pDestPath)
	{
		// Decodes the base64 temporary file into the final file. m_cFileSize has by now been
		// converted by doTransaction to the encoded block size. The temporary file is deleted in
		// every case, and streams are closed even after a failure.
		InputStream lInStream = null;
	    OutputStream lObjOutStream = null;
		
		try
		{
			lInStream = FileHandler.GetFileInputStream(pSrcPath);
			// the stream appends to an existing file: an earlier download is removed first
			FileHandler.DeleteFileFolder(pDestPath);
			lObjOutStream = FileHandler.GetFileOutputStream(pDestPath, true);
			
			Base64Handler lObjEnc = new Base64Handler();

			lObjEnc.base64Decode(lInStream, lObjOutStream, m_cObjCurrentRequestCommand.m_cFileSize);
		}catch(Exception x)
		{
			System.out.println("finalizeResponse "+x.toString());
		}finally
		{
			FileHandler.closeOutPutStream(lObjOutStream);
			FileHandler.closeInputStream(lInStream);

			FileHandler.DeleteFileFolder(pSrcPath);
		}
	}
	
	/**
	* @brief Function to get number of requests pending to be sent out.
	* @return Number of requests pending to be sent out.
	*/
	public int getRequestCount()
	{
		// Reads the size without the queue lock; it is 0 before the first request is added.
		int lRetVal = 0;
		
		if(null != m_cObjRequestCommandQueu )
		{
			lRetVal = m_cObjRequestCommandQueu.size();
		}
		
		return lRetVal;
	}
	
	/**
	* @brief Function to do the required transaction.
	*/
	private void doTransaction()
	{
	    // When decoding is required, the raw response goes to a temporary "<name>_m" file, e.g.
	    // "feed.xml_m", and finalizeResponse then writes the decoded data to "feed.xml". All
	    // exceptions are swallowed, so failures show only through getRequestError and the response
	    // code.
	    OutputStream lObjOutStream = null;
		
		try
		{				
			boolean lRes = true;
			String lFileName = null;
			
			if((!m_cCancleDownload) && (null != m_cObjCurrentRequestCommand))
			{
				if(null != m_cObjCurrentRequestCommand.m_cObjResponseFileNamePtr)
				{
					lFileName = m_cObjCurrentRequestCommand.m_cObjResponseFileNamePtr;
					
					if(m_cObjCurrentRequestCommand.m_cIsDownloadedFileB64DecodeRequire)
					{
						// The expected size is turned into the encoded size, because the response
						// is read before decoding.
						m_cObjCurrentRequestCommand.m_cFileSize = Base64Handler.b64blocks(m_cObjCurrentRequestCommand.m_cFileSize);
						lFileName += "_m";
					}
					
					// The output stream appends, so any earlier file of that name is deleted
					// first.
					FileHandler.DeleteFileFolder(lFileName);
					lObjOutStream = FileHandler.GetFileOutputStream(lFileName, true);		
				}
				
				m_cObjHttp = new 	SocketHttp((ConnectivityManager)utilityBean.getMcObjConMgr());
				
				// Without a URL the server is not switched and lRes stays true.
				if(null != m_cObjCurrentRequestCommand.m_cObjURLPtr)
				{
					lRes = m_cObjHttp.UseServer(m_cObjCurrentRequestCommand.m_cObjURLPtr);
				}
	
				if(lRes)
				{
					m_cObjHttp.SetRequestMethod(m_cObjCurrentRequestCommand.m_cObjRequestMethodPtr);
					m_cObjHttp.SetHeader(m_cObjCurrentRequestCommand.getRequestHeaders());
					
					if(m_cObjCurrentRequestCommand.m_cRequireAuthentication)
					{
						lRes = doAuthentication();
						
					}
					else
					{
						lRes = m_cObjHttp.SendHeaders();
					}
					
					if(lRes)
					{
						// With 100 Continue the headers have already gone out with length 0, or
						// without one for GET. The real length is set only now, for the body that
						// follows the server's 100.
						if(m_cObjCurrentRequestCommand.m_cIs100ConRequired)
						{
							if(0 != TransportPacketCommand.REQUEST_METHOD_GET.compareTo(m_cObjCurrentRequestCommand.m_cObjRequestMethodPtr))
							{
								m_cObjHttp.SetContentLength(getRequestLength());
							}
						}
						
						int lResCode;
						
						// 100 = HTTP Continue
						if(m_cObjCurrentRequestCommand.m_cIs100ConRequired)
						{
							lResCode = m_cObjHttp.GetResponseCode();
						}
						else
						{
							// Without a 100 Continue handshake the code is forced to 100 so the
							// body is sent straight away.
							lResCode = 100;							
						}
						
						if(100 == lResCode)
						{
							lRes = sendRequestBody();
			
							if(lRes)
							{	
								lRes = receiveResponse(lObjOutStream, m_cObjCurrentRequestCommand.m_cObjSkipTextPtr, m_cObjCurrentRequestCommand.m_cFileSize);
								
								if(m_cObjCurrentRequestCommand.m_cIsDownloadedFileB64DecodeRequire)
								{
									// The stream must be closed before decoding so that every
									// received byte is in the temporary file.
									FileHandler.closeOutPutStream(lObjOutStream);
									
									finalizeResponse(lFileName, m_cObjCurrentRequestCommand.m_cObjResponseFileNamePtr);	
							
									FileHandler.DeleteFileFolder(lFileName);
								}
							}
						}
						else
						{
							// Any reply other than 100 to the headers ends the transaction without
							// sending the body.
							m_cSoapReqError = UIMacros.ERR_SERVICE_UNAVAILABLE();
						}
		
					}
				}			
				
				if (null != lObjOutStream)
				{
					lObjOutStream.close();
				}
			}
		}catch(Exception x)
		{			
		}
	}
	
	/**
	* @brief Entry point for Transport Manager
	*/	
	@Override
	public void run()
	{				
		// The outer loop sleeps until signalled; the inner loop processes commands until the queue
		// is empty.
		while(!m_cIsShuttingDown)
		{	
			m_cAddedDataEvent.WaitForSingleObject(); // wait indefinitely
			
			if(m_cIsShuttingDown)
			{				
				// The worker disposes the event itself, since Dispose only signals it.
				m_cAddedDataEvent.Dispose();
				m_cAddedDataEvent = null;
				
				return;				
			}			
			
			utilityBean.setMcPBDestroyingOwner(null);
			
			while(m_cObjRequestCommandQueu.size() > 0)
			{		
				if(m_cIsShuttingDown)
				{
					return;
				}				
		
				// Reset per command so an earlier failure is not reported for this one.
				m_cSoapReqError = null;
				System.out.println(m_cObjRequestCommandQueu.size()+" : TEST : "+m_cIsShuttingDown);
		
				initTransaction();
				
				// the queue was emptied by a cancel after the size check
				if(null == m_cObjCurrentRequestCommand)
				{
					continue;
				}
				
				doTransaction();
				
				// Dispose during the transaction has cleared the command and the queue
				if(m_cIsShuttingDown)
				{
					return;
				}
				
				// After a failed connection the remaining commands are dropped without being
				// disposed, unlike deleteEntireDownloads.
				if((SocketConnection.isConnectionFailed)&&(null != m_cObjRequestCommandQueu ))
				{
					m_cObjRequestCommandQueu.removeAllElements();
				}
				
				if(m_cObjCurrentRequestCommand.m_cIsDisplayProgressBar)
				{
					 stopProgressDisplay();
				}
				
				if(null == m_cSoapReqError)
				{
					m_cSoapReqError = m_cObjHttp.GetErrorCode();
				}
				
				// downloadCompleted fires for failures too, so listeners must check
				// getRequestError and m_cResponseCode. After a cancel it is skipped, because the
				// cancel thread has already sent downloadCancelled.
				if((!m_cCancleDownload) && (null != m_cObjCurrentRequestCommand.m_cObjListner))
				{
					m_cObjCurrentRequestCommand.m_cObjListner.downloadCompleted(m_cObjCurrentRequestCommand);
				}							
			}
		}
	}

	/**
	* @brief Get the current request Error.
	* @return the current request Error.
	*/	
	public String getRequestError()
	{
		// Valid inside the downloadCompleted callback; the next transaction resets it.
		return m_cSoapReqError;
	}
}
