package com.solsavo.csdread;

/** Progress callback handed to Reader.open. */
public interface iProgress {
}
