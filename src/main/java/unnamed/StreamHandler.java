package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** Takes what a download brings. */
public interface StreamHandler {
  void handle(InputStream in, long length) throws IOException;
}
