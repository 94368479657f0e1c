package com.quarira.transkey.option;

// Marks a keypad view that takes the TransKey options.
public interface ITransKeyOption {
}
