/*
 * Wraps another InputStream and passes reads, skips, available, mark and reset straight through to
 * it. close leaves the wrapped stream open, so the caller still owns it and must close it.
 */
package kr.co.quarivik.api;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

final class DelegatingInputStream extends InputStream
{
  /**
   * Shared empty stream for the no-argument constructor, so reads on such a wrapper return -1 at
   * once.
   */
  private static final InputStream emptyStream = new ByteArrayInputStream(new byte[0]);
  final InputStream delegate;

  public DelegatingInputStream()
  {
    this(emptyStream);
  }

  /**
   * A null delegate is stored as is, and every forwarded call then throws a NullPointerException.
   */
  public DelegatingInputStream(InputStream delegate)
  {
    this.delegate = delegate;
  }

  public final int available()
          throws IOException
  {
    return this.delegate.available();
  }

  // closing does nothing; the wrapped stream stays open
  public final void close()
  {
  }

  /**
   * equals, hashCode and toString also pass through, so the wrapper reports the delegate's hash
   * code and string form.
   */
  public final boolean equals(Object other)
  {
    return this.delegate.equals(other);
  }

  public final int hashCode()
  {
    return this.delegate.hashCode();
  }

  public final void mark(int readLimit)
  {
    this.delegate.mark(readLimit);
  }

  public final boolean markSupported()
  {
    return this.delegate.markSupported();
  }

  public final int read()
          throws IOException
  {
    return this.delegate.read();
  }

  public final int read(byte[] buffer)
          throws IOException
  {
    return this.delegate.read(buffer);
  }

  public final int read(byte[] buffer, int offset, int length)
          throws IOException
  {
    return this.delegate.read(buffer, offset, length);
  }

  public final void reset()
          throws IOException
  {
    this.delegate.reset();
  }

  public final long skip(long count)
          throws IOException
  {
    return this.delegate.skip(count);
  }

  public final String toString()
  {
    return this.delegate.toString();
  }
}
