package com.pelvinex.cbp.sdk;

import android.content.Context;

import java.util.ArrayList;

// Operand stack of the opcode programs ServiceCUtility runs: step() executes a stack opcode (>= 0) and
// hands program opcodes (< 0) back to the caller.
class InterpreterState {
    int register;
    int counter;
    Object value;
    Object result;
    private final ArrayList<Object> stack = new ArrayList<>();

    InterpreterState() {
    }

    InterpreterState(Context context) {
        stack.add(context);
    }

    int step(int code) {
        switch (code) {
            case 1:
            case 20:
                stack.add(result);
                break;
            case 2:
                if (stack.size() < register) {
                    throw new IllegalStateException("stack underflow");
                }
                break;
            case 3:
            case 15:
                value = pop();
                break;
            case 8:
                stack.add(register);
                break;
            case 12:
                counter = (Integer) pop();
                break;
            case 14:
                Object top = pop();
                counter = top instanceof Boolean ? ((Boolean) top ? 1 : 0) : top instanceof Integer ? (Integer) top : 0;
                break;
            case 17:
                counter = (Integer) stack.get(stack.size() - 1);
                break;
            case 35:
                counter = pop() == null ? 0 : 1;
                break;
            default:
                if (code >= 0) {
                    throw new IllegalStateException("bad opcode " + code);
                }
        }
        return code;
    }

    private Object pop() {
        if (stack.isEmpty()) {
            throw new IllegalStateException("stack underflow");
        }
        return stack.remove(stack.size() - 1);
    }
}
