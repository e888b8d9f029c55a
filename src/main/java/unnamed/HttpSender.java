/*
 * Sends ad requests to the ad server by HTTP POST and fetches files by GET. Parsed responses go to
 * ResponseReader and downloaded bodies go to a StreamHandler. post writes the request body, then
 * readResponse accepts either a 200 reply or a 100 Continue followed by a 200, skipping the second
 * status line and its headers by hand. The async methods start a LoaderThread that runs the work
 * with this sender. Many failures come back as false rather than as an exception.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class HttpSender {

  public int count;

  public final synchronized void increment() {
    ++count;
  }

  public final synchronized void decrement() {
    --count;
  }

  private static boolean waitForOk(InputStream in) {
    DataInputStream dIn = new DataInputStream(in);
    /* Retry for up to 60 seconds while the stream is empty */
    int loops = 60;
    for (;;) {
      try {
        // A status line such as "HTTP/1.1 200 OK" has its three-digit code at offsets 9 to 11, so
        // only the first 12 bytes are read.
        byte[] code = new byte[12];
        dIn.readFully(code);
        String httpCode = new String(code, 9, 3);
        if (httpCode.equals("200")) {
          break;
        } else {
          return false;
        }
      } catch (EOFException err1) {
        // An empty stream is retried once a second, up to 60 times, before giving up.
        try {
          Thread.sleep(1000);
          --loops;
          if (0 == loops) {
            return false;
          }
        } catch (Exception err2) {
          return false;
        }
      } catch (IOException err3) {
        return false;
      }
    }
    /* Skip over headers */
    try {
      int c;
      int l = 0;
      for (;;) {
        c = dIn.readByte();
        // l counts line feeds in a row, and carriage returns do not reset it. The second feed in a
        // row marks the blank line that ends the headers, which leaves the stream at the body.
        // Running out of data first returns false.
        if (c == '\n') {
          if (++l > 1) {
            return true;
          }
        } else if (c != '\r') {
          l = 0;
        }
      }
    } catch (Exception err) {
      /* Ignore errors skipping http headers */
      return false;
    }
  }

  private boolean readResponse(HttpConnection con) throws IOException {
    InputStream in = null;
    try {
      switch (con.getResponseCode()) {
        case 100: /* HTTP Continue */
          in = con.openInputStream();
          if (!HttpSender.waitForOk(in)) {
            return false;
          }
          break;

        case HttpConnection.HTTP_OK:
          in = con.openInputStream();
          break;

        default:
          return false;
      }

      // Both accepted cases leave the stream at the body, which is parsed as UTF-8.
      ResponseReader.parse(in, "UTF-8");

      return true;
    } finally {
      if (in != null) {
        in.close();
      }
    }
  }

  public final boolean post(AdRequest request) throws IOException {
    OutputStream out = null;
    HttpConnection con = null;
    try {
      synchronized (this) {
        this.notify();
      }
      // If the server URL opens a connection that is not HTTP, the cast fails and post returns
      // false. IOExceptions from opening or writing still reach the caller.
      con = (HttpConnection) Connector.open(AdController.getServerUrl());
      con.setRequestMethod(HttpConnection.POST);
      con.setRequestProperty("Accept", "*/*");
      con.setRequestProperty("Accept-Language", "en-us");
      con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      out = con.openOutputStream();
      request.writeBody(out);
      out.flush();
      // The output stream is closed and set to null before the response is read, so the finally
      // block does not close it again.
      out.close();
      out = null;
      return readResponse(con);
    } catch (ClassCastException err) {
      /* Server URL did not open an HTTP connection */
      return false;
    } finally {
      if (out != null) {
        try {
          out.close();
        } catch (IOException err) {
          /* Ignore */
        }
      }
      if (con != null) {
        try {
          con.close();
        } catch (IOException err) {
          /* Ignore */
        }
      }
    }
  }

  public static boolean download(String url, StreamHandler callback) throws IOException {
    HttpConnection con = null;
    InputStream file = null;
    try {
      con = (HttpConnection) Connector.open(url);
      con.setRequestProperty("Accept", "*/*");
      con.setRequestProperty("Accept-Language", "en-us");
      // The body stream is opened before the status is checked, and any status other than 200
      // returns false. A null callback reads nothing but still returns true.
      file = con.openInputStream();
      int status = con.getResponseCode();
      if (status != HttpConnection.HTTP_OK) {
        return false;
      } else if (null != callback) {
        callback.handle(file, con.getLength());
      }
    } catch (Exception err) {
      /* Ignore errors downloading from URLs */
      return false;
    } finally {
      if (file != null) {
        file.close();
      }
      if (con != null) {
        con.close();
      }
    }
    return true;
  }

  public final boolean sendReport(FinishListener callback) {
    ReportWriter task = new ReportWriter(1);
    try {
      (new LoaderThread(this, task, callback, 0)).start();
      return true;
    } catch (Exception err) {
      return false;
    }
  }

  public final boolean downloadAsync(String url, StreamHandler handler, FinishListener callback) {
    try {
      (new LoaderThread(this, url, handler, callback, 0)).start();
      return true;
    } catch (Exception err) {
      // Unlike sendReport and loadAds, a failure to start the thread is passed to the callback as
      // false.
      callback.finished(false);
      return false;
    }
  }

  public final void loadAds(FinishListener callback) {
    LoadRequest load = new LoadRequest();
    try {
      (new LoaderThread(this, load, callback, 0)).start();
    } catch (Exception err) {
    }
  }
}
