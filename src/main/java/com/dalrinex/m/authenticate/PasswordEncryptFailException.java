/*
 * Checked exception that AuthenticatedTokenHttp.request throws when the AES encryption of the
 * password fails, with the name of the failing exception type as its message.
 */
package com.dalrinex.m.authenticate;

public class PasswordEncryptFailException extends Exception
{
   private static final long serialVersionUID = -2405424876353617026L;

   /**
    * Constructs a new {@code PasswordEncryptFailException} that includes the
    * current stack trace.
    */
   public PasswordEncryptFailException() {}

   public PasswordEncryptFailException(String detailMessage)
   {
      super(detailMessage);
   }

   public PasswordEncryptFailException(Throwable throwable)
   {
      super(throwable);
   }

   public PasswordEncryptFailException(String detailMessage, Throwable throwable)
   {
      super(detailMessage, throwable);
   }
}
