package com.brisarix.lf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.brisarix.lf.activitys.LoadingActivity;
import com.brisarix.lf.activitys.Welcome_ViewPagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		Host.serve();
	}

	@Test
	public void firstStartShowsGuidePages() throws Exception {
		Host.open(LoadingActivity.class, new Intent());
		Host.settle(2500);
		Activity guide = Host.next();
		assertEquals(Welcome_ViewPagerActivity.class, guide.getClass());
		System.out.println(Host.texts(guide.getWindow().getDecorView()));
	}
}
