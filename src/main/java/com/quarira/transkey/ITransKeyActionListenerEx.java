package com.quarira.transkey;

// Each edit of the input: 0 a key added, 1 a key removed, 2 the input cleared.
public interface ITransKeyActionListenerEx {
	void input(int type);
}
