/*
 * Checked exception whose message is always the fixed text "Unsupported data source type".
 */
package com.ixsafen.blazesdk;

public final class UnsupportedDataSourceException extends java.lang.Exception {
  
  public UnsupportedDataSourceException() {
    super("Unsupported data source type");
  }
}
