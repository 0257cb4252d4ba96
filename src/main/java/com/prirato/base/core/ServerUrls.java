/*
 * Gives each server endpoint as a string, choosing on every call between a complete fixed address
 * and the configured host joined with a path suffix. The branch depends on the fixedUrlMode flag
 * of the shared ServerConfig singleton. The flag and the host are read fresh each time, so a
 * change to either shows on the next call with no caching here. All twenty-one getters share this
 * shape and differ only in their decoded strings.
 */
package com.prirato.base.core;

import bs.codec.StringCodec;
import bs.common.ServerConfig;

/**
 * Server endpoint URLs: a fixed address in fixed-URL mode, otherwise the configured host plus a path.
 */
public class ServerUrls {
  static {
    // Runs once when the class is first loaded, before any getter returns; the decoded value is
    // dropped.
    StringCodec.decode("");
  }

  public static String getUrlA() {
    // The flag is checked on each call rather than stored, so toggling it changes the results of
    // later calls.
    if (ServerConfig.getInstance().fixedUrlMode) {
      // In fixed mode the configured host plays no part in the result.
      return StringCodec.decode("");
    } else {
      // This is plain concatenation with no slash handling, so host and suffix must agree on
      // separators. For example, "h/" plus "p" gives "h/p", but "h" plus "p" gives "hp".
      return ServerConfig.getInstance().getHost() + StringCodec.decode("");
    }
  }

  /**
   * Same two branches as getUrlA, with its own fixed address and path suffix.
   */
  public static String getUrlB() {
    if (ServerConfig.getInstance().fixedUrlMode) {
      return StringCodec.decode("");
    } else {
      return ServerConfig.getInstance().getHost() + StringCodec.decode("");
    }
  }

  public static String getUrlC() {
    if (ServerConfig.getInstance().fixedUrlMode) {
      return StringCodec.decode("");
    } else {
      return ServerConfig.getInstance().getHost() + StringCodec.decode("");
    }
  }

  public static String getUrlD() {
    if (ServerConfig.getInstance().fixedUrlMode) {
      return StringCodec.decode("");
    } else {
      // Both branches decode their string on every call; nothing is memoized, so callers that need
      // one stable value should keep it.
      return ServerConfig.getInstance().getHost() + StringCodec.decode("");
    }
  }

  public static String getUrlE() {
    if (ServerConfig.getInstance().fixedUrlMode) {
      return StringCodec.decode("");
    } else {
      return ServerConfig.getInstance().getHost() + StringCodec.decode("");
    }
  }

  public static String getUrlF() {
    if (ServerConfig.getInstance().fixedUrlMode) {
      return StringCodec.decode("");
    } else {
      return ServerConfig.getInstance().getHost() + StringCodec.decode("");
    }
  }

  public static String getUrlG() {
    if (ServerConfig.getInstance().fixedUrlMode) {
      return StringCodec.decode("");
    } else {
      return ServerConfig.getInstance().getHost() + StringCodec.decode("");
    }
  }

  public static String getUrlH() {
    if (ServerConfig.getInstance().fixedUrlMode) {
      return StringCodec.decode("");
    } else {
      return ServerConfig.getInstance().getHost() + StringCodec.decode("");
    }
  }

  public static String getUrlI() {
    if (ServerConfig.getInstance().fixedUrlMode) {
      return StringCodec.decode("");
    } else {
      return ServerConfig.getInstance().getHost() + StringCodec.decode("");
    }
  }

  public static String getUrlJ() {
    if (ServerConfig.getInstance().fixedUrlMode) {
      return StringCodec.decode("");
    } else {
      return ServerConfig.getInstance().getHost() + StringCodec.decode("");
    }
  }

  /**
   * The host is taken from ServerConfig at call time, so this URL follows whatever host is set
   * when it is called.
   */
  public static String getUrlK() {
    if (ServerConfig.getInstance().fixedUrlMode) {
      return StringCodec.decode("");
    } else {
      return ServerConfig.getInstance().getHost() + StringCodec.decode("");
    }
  }

  public static String getUrlL() {
    if (ServerConfig.getInstance().fixedUrlMode) {
      return StringCodec.decode("");
    } else {
      return ServerConfig.getInstance().getHost() + StringCodec.decode("");
    }
  }

  public static String getUrlM() {
    if (ServerConfig.getInstance().fixedUrlMode) {
      return StringCodec.decode("");
    } else {
      return ServerConfig.getInstance().getHost() + StringCodec.decode("");
    }
  }

  public static String getUrlN() {
    if (ServerConfig.getInstance().fixedUrlMode) {
      return StringCodec.decode("");
    } else {
      return ServerConfig.getInstance().getHost() + StringCodec.decode("");
    }
  }

  /**
   * Like its neighbours, this returns the fixed address whenever fixedUrlMode is true, whatever
   * the host is.
   */
  public static String getUrlO() {
    if (ServerConfig.getInstance().fixedUrlMode) {
      return StringCodec.decode("");
    } else {
      return ServerConfig.getInstance().getHost() + StringCodec.decode("");
    }
  }

  public static String getUrlP() {
    if (ServerConfig.getInstance().fixedUrlMode) {
      return StringCodec.decode("");
    } else {
      return ServerConfig.getInstance().getHost() + StringCodec.decode("");
    }
  }

  public static String getUrlQ() {
    if (ServerConfig.getInstance().fixedUrlMode) {
      return StringCodec.decode("");
    } else {
      return ServerConfig.getInstance().getHost() + StringCodec.decode("");
    }
  }

  public static String getUrlR() {
    if (ServerConfig.getInstance().fixedUrlMode) {
      return StringCodec.decode("");
    } else {
      return ServerConfig.getInstance().getHost() + StringCodec.decode("");
    }
  }

  public static String getUrlS() {
    if (ServerConfig.getInstance().fixedUrlMode) {
      return StringCodec.decode("");
    } else {
      return ServerConfig.getInstance().getHost() + StringCodec.decode("");
    }
  }

  public static String getUrlT() {
    if (ServerConfig.getInstance().fixedUrlMode) {
      return StringCodec.decode("");
    } else {
      return ServerConfig.getInstance().getHost() + StringCodec.decode("");
    }
  }

  /**
   * Last getter. No table maps names to paths, so a new endpoint means another method of this same
   * shape.
   */
  public static String getUrlU() {
    if (ServerConfig.getInstance().fixedUrlMode) {
      return StringCodec.decode("");
    } else {
      return ServerConfig.getInstance().getHost() + StringCodec.decode("");
    }
  }
}
