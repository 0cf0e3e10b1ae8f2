package host;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Cisco.StadiumVision.UIScreens.StadiumVisionMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import feedserver.FeedServer;

/**
 * Starts the app in its host, Robolectric, against the stand-in feed server serving the sample
 * feeds, and prints what the home screen shows, one "HOME |" line per text.
 * Run: mvn -q test -Dtest=StartApp -DquietTests=false | grep '^HOME'
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		FeedServer lServer = AppHost.serve(AppHost.SAMPLE_FEEDS);
		StadiumVisionMain lHome = AppHost.startHome().get();
		print(lHome.getWindow().getDecorView());
		lServer.stop();
	}

	private static void print(View pView)
	{
		if (pView.getVisibility() != View.VISIBLE)
			return;
		if ((pView instanceof TextView) && (((TextView) pView).getText().length() > 0))
			System.out.println("HOME | " + ((TextView) pView).getText());
		if (pView instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++)
				print(((ViewGroup) pView).getChildAt(i));
		}
	}
}
