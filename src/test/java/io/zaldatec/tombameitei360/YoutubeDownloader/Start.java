package io.zaldatec.tombameitei360.YoutubeDownloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The start command: launches the dis screen and prints its title.
@RunWith(RobolectricTestRunner.class)
public class Start
{
  @Test
  public void start() {
    System.out.println(Robolectric.buildActivity(dis.class).setup().get().getTitle());
  }
}
