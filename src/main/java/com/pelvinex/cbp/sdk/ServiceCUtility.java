package com.pelvinex.cbp.sdk;

import android.content.Context;
import android.content.ContextWrapper;

import com.pelvinex.cbp.sdk.facade.exception.VisaPaymentSDKException;

import java.lang.reflect.Array;

import guard.CharStringHelper;
import guard.KeyMaterial;
import guard.KeySchedule;
import guard.KeySeed;

public class ServiceCUtility extends ContextWrapper {
    private static final String EMPTY = "";
    private static Context appContext = null;
    public static int blockFlag = 0;
    private static int savedCounter = 0;
    private static int savedMode = 1;
    public static byte[] lookupTable = null;

    static {
        loadLookupTable();
    }

    static void loadLookupTable() {
        try {
            byte[] data = new byte[699];
            String payload = "";
            byte[] bytes = payload.getBytes("");
            System.arraycopy(bytes, 0, data, 0, 699);
            lookupTable = data;
            blockFlag = 178;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Derives a string from the lookup table; without a table the key is flipped first.
    private static String decodeString(short start, byte leftKey, int rightKey) {
        int outLen = 288 - rightKey;
        int idx = 676 - start;
        byte[] table = lookupTable;
        int key = leftKey + 44;
        byte[] out = new byte[outLen];
        int limit = outLen - 1;
        int i = 0;
        if (table == null) {
            idx = idx + 1;
            key = limit + (-key) - 1;
        }
        while (true) {
            out[i] = (byte) key;
            if (i == limit) {
                return new String(out, 0);
            }
            key = key + (-table[idx]) - 1;
            i++;
            idx++;
        }
    }

    public ServiceCUtility(Context base) {
        super(base);
        appContext = base;
    }

    public void runWithContext() {
        try {
            InterpreterState state = new InterpreterState(this);
            byte[] table = lookupTable;
            String base64 = decodeString((short) 317, (byte) table[259], (short) table[31]);
            short separatorStart = (short) 431;
            byte separatorKey = (byte) table[31];
            String iv = decodeString(separatorStart, separatorKey, (short) (separatorKey | 0x11f));
            byte classKey;
            short classEnd;
            Object[] instructions;
            try {
                Object[] splitArgs = {iv};
                short classStart = (short) table[230];
                classKey = (byte) 62;
                classEnd = (short) 272;
                instructions = (Object[]) Class.forName(decodeString(classStart, classKey, classEnd))
                        .getMethod(decodeString((short) 348, (byte) 71, (short) 283),
                        Class.forName(decodeString((short) table[230], classKey, classEnd))).invoke(base64, splitArgs);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            int[] codes = new int[instructions.length];
            for (int n = 0; n < instructions.length; n++) {
                Object instruction = instructions[n];
                short integerEnd;
                Object signing;
                try {
                    Object[] parseArgs = {instruction};
                    integerEnd = (short) 271;
                    signing = Class.forName(decodeString(separatorStart, classKey, integerEnd))
                            .getMethod(decodeString((short) 449, (byte) 74, (short) 281),
                            Class.forName(decodeString((short) lookupTable[230], classKey, classEnd))).invoke(null, parseArgs);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                int intValue;
                try {
                    intValue = (Integer) Class.forName(decodeString(separatorStart, classKey, integerEnd))
                            .getMethod(decodeString((short) (blockFlag | 0x109), (byte) 61, (short) 280),
                            null).invoke(signing, null);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                codes[n] = intValue;
            }
            // Runs the opcode program; handled exceptions jump to a recovery offset.
            int ip = 0;
            while (true) {
                int next = ip + 1;
                advance: {
                    Throwable error;
                    handle: {
                        failed: {
                            readProperty: {
                                storeResult: {
                                    Object receiver;
                                    short receiverStart;
                                    getObject: {
                                        Object target;
                                        Object firstArg;
                                        Object secondArg;
                                        callMethod: {
                                            try {
                                                switch (state.step(codes[ip])) {
                                                    case -39:
                                                        ip = 81;
                                                        continue;
                                                    case -38:
                                                        {
                                                            state.step(17);
                                                            if (state.counter != 5) {
                                                                ip = 76;
                                                                continue;
                                                            }
                                                            ip = 54;
                                                            continue;
                                                        }
                                                    case -37:
                                                        ip = 82;
                                                        continue;
                                                    case -36:
                                                        ip = 84;
                                                        continue;
                                                    case -35:
                                                        {
                                                            state.step(35);
                                                            if (state.counter == 0) {
                                                                ip = 74;
                                                                continue;
                                                            }
                                                            break advance;
                                                        }
                                                    case -34:
                                                        {
                                                            state.register = 1;
                                                            state.step(2);
                                                            state.step(12);
                                                            savedCounter = state.counter;
                                                            break advance;
                                                        }
                                                    case -33:
                                                        {
                                                            state.register = savedMode;
                                                            state.step(8);
                                                            break advance;
                                                        }
                                                    case -32:
                                                        ip = 1;
                                                        continue;
                                                    case -31:
                                                        ip = 65;
                                                        continue;
                                                    case -30:
                                                        {
                                                            state.step(14);
                                                            if (state.counter == 0) {
                                                                ip = 64;
                                                                continue;
                                                            }
                                                            break advance;
                                                        }
                                                    case -29:
                                                        {
                                                            state.register = 1;
                                                            state.step(2);
                                                            state.step(12);
                                                            savedMode = state.counter;
                                                            break advance;
                                                        }
                                                    case -28:
                                                        {
                                                            state.register = savedCounter;
                                                            state.step(8);
                                                            break advance;
                                                        }
                                                    case -27:
                                                        return;
                                                    case -26:
                                                        ip = 56;
                                                        continue;
                                                    case -25:
                                                        {
                                                            state.step(15);
                                                            throw (Throwable) state.value;
                                                        }
                                                    case -24:
                                                        break readProperty;
                                                    case -23:
                                                        ip = 66;
                                                        continue;
                                                    case -22:
                                                        {
                                                            state.register = 3;
                                                            state.step(2);
                                                            state.step(3);
                                                            target = state.value;
                                                            state.step(3);
                                                            firstArg = state.value;
                                                            state.step(3);
                                                            secondArg = state.value;
                                                            break callMethod;
                                                        }
                                                    case -21:
                                                        {
                                                            state.register = 1;
                                                            state.step(2);
                                                            state.step(12);
                                                            int size = state.counter;
                                                            short typeStart = (short) (lookupTable[235] + 1);
                                                            state.result = Array.newInstance(Class.forName(decodeString(typeStart,
                                                                    (byte) (typeStart | 0x20), classEnd)), size);
                                                            break storeResult;
                                                        }
                                                    case -20:
                                                        {
                                                            state.register = 3;
                                                            state.step(2);
                                                            state.step(3);
                                                            Class cls = (Class) state.value;
                                                            state.step(3);
                                                            String mname = (String) state.value;
                                                            state.step(3);
                                                            state.result = cls.getMethod(mname, (Class[]) state.value);
                                                            break storeResult;
                                                        }
                                                    case -19:
                                                        {
                                                            state.register = 4;
                                                            state.step(2);
                                                            state.step(3);
                                                            String name = (String) state.value;
                                                            state.step(12);
                                                            char c = (char) state.counter;
                                                            state.step(12);
                                                            char a = (char) state.counter;
                                                            state.step(12);
                                                            state.result = CharStringHelper.decodeWithThreeKeys(name, c, a,
                                                                    (char) state.counter);
                                                            break storeResult;
                                                        }
                                                    case -18:
                                                        state.register = -229047078;
                                                        break;
                                                    case -17:
                                                        state.register = -229047176;
                                                        break;
                                                    case -16:
                                                        state.register = -1561945152;
                                                        break;
                                                    case -15:
                                                        state.result = "";
                                                        break storeResult;
                                                    case -14:
                                                        {
                                                            state.register = 1;
                                                            state.step(2);
                                                            state.step(12);
                                                            state.result = new Class[state.counter];
                                                            break storeResult;
                                                        }
                                                    case -13:
                                                        state.register = -751467733;
                                                        break;
                                                    case -12:
                                                        state.register = -1561945227;
                                                        break;
                                                    case -11:
                                                        state.register = KeyMaterial.current();
                                                        break;
                                                    case -10:
                                                        state.result = "";
                                                        break storeResult;
                                                    case -9:
                                                        {
                                                            state.register = 1;
                                                            state.step(2);
                                                            state.step(3);
                                                            state.result = Class.forName((String) state.value);
                                                            break storeResult;
                                                        }
                                                    case -8:
                                                        {
                                                            state.register = 3;
                                                            state.step(2);
                                                            state.step(3);
                                                            String className = (String) state.value;
                                                            state.step(12);
                                                            char a2 = (char) state.counter;
                                                            state.step(12);
                                                            state.result = CharStringHelper.decodeWithTwoKeys(className, a2,
                                                                    (char) state.counter);
                                                            break storeResult;
                                                        }
                                                    case -7:
                                                        state.register = -751467731;
                                                        break;
                                                    case -6:
                                                        state.register = KeySchedule.next();
                                                        break;
                                                    case -5:
                                                        state.register = -229047098;
                                                        break;
                                                    case -4:
                                                        state.register = KeySeed.seed();
                                                        break;
                                                    case -3:
                                                        state.result = "";
                                                        break storeResult;
                                                    case -2:
                                                        {
                                                            state.register = 1;
                                                            state.step(2);
                                                            state.step(3);
                                                            receiver = state.value;
                                                            receiverStart = (short) 654;
                                                            break getObject;
                                                        }
                                                    case -1:
                                                        ip = 50;
                                                        continue;
                                                    default:
                                                        break advance;
                                                }
                                                state.step(8);
                                                break advance;
                                            } catch (Throwable t) {
                                                error = t;
                                                break failed;
                                            }
                                        }
                                        Object callResult;
                                        try {
                                            Object[] callArgs = new Object[2];
                                            callArgs[1] = secondArg;
                                            callArgs[0] = firstArg;
                                            byte[] keys = lookupTable;
                                            short typeStart = (short) keys[31];
                                            Class<?> targetClass = Class.forName(decodeString(typeStart,
                                                    (byte) (typeStart | 0x3e), (short) 264));
                                            String methodName = decodeString((short) 436, (byte) 61, (short) 282);
                                            Class[] parameterTypes = new Class[2];
                                            short objectStart = (short) (keys[235] + 1);
                                            parameterTypes[0] = Class.forName(decodeString(objectStart,
                                                    (byte) (objectStart | 0x20), classEnd));
                                            parameterTypes[1] = Class.forName(decodeString((short) 366,
                                                    (byte) (keys[263] - 1), (short) 269));
                                            callResult = targetClass.getMethod(methodName, parameterTypes).invoke(target, callArgs);
                                        } catch (Throwable t) {
                                            try {
                                                Throwable cause = t.getCause();
                                                if (cause != null) {
                                                    throw cause;
                                                }
                                                throw t;
                                            } catch (Throwable t2) {
                                                error = t2;
                                                break failed;
                                            }
                                        }
                                        try {
                                            state.result = callResult;
                                            state.step(1);
                                            break advance;
                                        } catch (Throwable t) {
                                            error = t;
                                            break failed;
                                        }
                                    }
                                    Object property;
                                    try {
                                        property = Class.forName(decodeString(receiverStart, (byte) lookupTable[28], (short) 265))
                                                .getMethod(decodeString((short) 344, (byte) 59, (short) 267), null)
                                                .invoke(receiver, null);
                                    } catch (Throwable t) {
                                        try {
                                            Throwable cause = t.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw t;
                                        } catch (Throwable t2) {
                                            error = t2;
                                            break failed;
                                        }
                                    }
                                    try {
                                        state.result = property;
                                    } catch (Throwable t) {
                                        error = t;
                                        break failed;
                                    }
                                }
                                try {
                                    state.step(1);
                                    break advance;
                                } catch (Throwable t) {
                                    error = t;
                                    break failed;
                                }
                            }
                            Object source;
                            short sourceStart;
                            short sourceEnd;
                            try {
                                state.register = 1;
                                state.step(2);
                                state.step(3);
                                source = state.value;
                                sourceStart = (short) 672;
                                sourceEnd = (short) 269;
                            } catch (Throwable t) {
                                error = t;
                                break handle;
                            }
                            Object converted;
                            try {
                                converted = Class.forName(decodeString(sourceStart, classKey, sourceEnd))
                                        .getMethod(decodeString((short) 415, (byte) 59, (short) 280), null)
                                        .invoke(source, null);
                            } catch (Throwable t) {
                                try {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                } catch (Throwable t2) {
                                    error = t2;
                                    break failed;
                                }
                            }
                            try {
                                state.result = converted;
                                state.step(1);
                                break advance;
                            } catch (Throwable t) {
                                error = t;
                            }
                        }
                    }
                    if (Class.forName(decodeString((short) 408, classKey, (short) 245)).isInstance(error) && next >= 45
                            && next <= 48) {
                        next = 48;
                    } else {
                        if (next < 77 || next > 81) {
                            throw error;
                        }
                        next = 75;
                    }
                    state.result = error;
                    state.step(20);
                }
                ip = next;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static void runSecondaryProgram() {
        try {
            InterpreterState state = new InterpreterState();
            byte[] table = lookupTable;
            String base64 = decodeString((short) 538, (byte) table[259], (short) 198);
            short separatorStart = (short) 431;
            byte separatorKey = (byte) table[31];
            String iv = decodeString(separatorStart, separatorKey, (short) (separatorKey | 0x11f));
            int ip;
            byte classKey;
            short classEnd;
            Object[] instructions;
            try {
                Object[] splitArgs = new Object[1];
                ip = 0;
                splitArgs[0] = iv;
                short classStart = (short) table[230];
                classKey = (byte) 62;
                classEnd = (short) 272;
                instructions = (Object[]) Class.forName(decodeString(classStart, classKey, classEnd))
                        .getMethod(decodeString((short) 348, (byte) 71, (short) 283),
                        Class.forName(decodeString((short) table[230], classKey, classEnd))).invoke(base64, splitArgs);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            int[] codes = new int[instructions.length];
            for (int n = 0; n < instructions.length; n++) {
                Object instruction = instructions[n];
                short integerEnd;
                Object signing;
                try {
                    Object[] parseArgs = {instruction};
                    integerEnd = (short) 271;
                    signing = Class.forName(decodeString(separatorStart, classKey, integerEnd))
                            .getMethod(decodeString((short) 449, (byte) 74, (short) 281),
                            Class.forName(decodeString((short) lookupTable[230], classKey, classEnd))).invoke(null, parseArgs);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                int intValue;
                try {
                    intValue = (Integer) Class.forName(decodeString(separatorStart, classKey, integerEnd))
                            .getMethod(decodeString((short) (blockFlag | 0x109), (byte) 61, (short) 280),
                            null).invoke(signing, null);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                codes[n] = intValue;
            }
            // Runs the opcode program; handled exceptions jump to a recovery offset.
            while (true) {
                int next = ip + 1;
                Throwable error;
                handler: {
                    advance: {
                        Object boxed;
                        try {
                            int code = state.step(codes[ip]);
                            ip = 2;
                            switch (code) {
                                case -13:
                                    ip = 25;
                                    continue;
                                case -12:
                                    {
                                        state.step(17);
                                        if (state.counter != 0) {
                                            ip = 6;
                                            continue;
                                        }
                                        ip = 20;
                                        continue;
                                    }
                                case -11:
                                    {
                                        state.register = 1;
                                        state.step(2);
                                        state.step(3);
                                        boxed = state.value;
                                        break;
                                    }
                                case -10:
                                    {
                                        state.step(15);
                                        throw (Throwable) state.value;
                                    }
                                case -9:
                                    ip = 26;
                                    continue;
                                case -8:
                                    ip = 28;
                                    continue;
                                case -7:
                                    {
                                        state.step(14);
                                        if (state.counter == 0) {
                                            ip = 18;
                                            continue;
                                        }
                                        break advance;
                                    }
                                case -6:
                                    {
                                        state.register = 1;
                                        state.step(2);
                                        state.step(12);
                                        savedMode = state.counter;
                                        break advance;
                                    }
                                case -5:
                                    {
                                        state.register = savedCounter;
                                        state.step(8);
                                        break advance;
                                    }
                                case -4:
                                    return;
                                case -3:
                                    ip = 1;
                                    continue;
                                case -2:
                                    ip = 8;
                                    continue;
                                case -1:
                                    continue;
                                default:
                                    break advance;
                            }
                        } catch (Throwable t) {
                            error = t;
                            break handler;
                        }
                        int intValue;
                        try {
                            short objectStart = (short) (lookupTable[235] + 1);
                            intValue = (Integer) Class.forName(decodeString(objectStart, (byte) (objectStart | 0x20), classEnd))
                                    .getMethod(decodeString((short) 324, (byte) 60, (short) 280), null)
                                    .invoke(boxed, null);
                        } catch (Throwable t) {
                            try {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            } catch (Throwable t2) {
                                error = t2;
                                break handler;
                            }
                        }
                        try {
                            state.register = intValue;
                            state.step(8);
                        } catch (Throwable t) {
                            error = t;
                            break handler;
                        }
                    }
                    try {
                        ip = next;
                        continue;
                    } catch (Throwable t) {
                        error = t;
                    }
                }
                if (next < 21 || next > 25) {
                    throw error;
                }
                state.result = error;
                state.step(20);
                ip = 19;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static void libTamper() {
        try {
            InterpreterState state = new InterpreterState();
            byte[] table = lookupTable;
            byte programKey = (byte) table[259];
            String base64 = decodeString((short) 632, programKey, (short) (programKey | 0xc0));
            short separatorStart = (short) 431;
            byte separatorKey = (byte) table[31];
            String iv = decodeString(separatorStart, separatorKey, (short) (separatorKey | 0x11f));
            int ip;
            byte classKey;
            short classEnd;
            Object[] instructions;
            try {
                Object[] splitArgs = new Object[1];
                ip = 0;
                splitArgs[0] = iv;
                short classStart = (short) table[230];
                classKey = (byte) 62;
                classEnd = (short) 272;
                instructions = (Object[]) Class.forName(decodeString(classStart, classKey, classEnd))
                        .getMethod(decodeString((short) 348, (byte) 71, (short) 283),
                        Class.forName(decodeString((short) table[230], classKey, classEnd))).invoke(base64, splitArgs);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            int[] codes = new int[instructions.length];
            for (int n = 0; n < instructions.length; n++) {
                Object instruction = instructions[n];
                short integerEnd;
                Object signing;
                try {
                    Object[] parseArgs = {instruction};
                    integerEnd = (short) 271;
                    signing = Class.forName(decodeString(separatorStart, classKey, integerEnd))
                            .getMethod(decodeString((short) 449, (byte) 74, (short) 281),
                            Class.forName(decodeString((short) lookupTable[230], classKey, classEnd))).invoke(null, parseArgs);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                int intValue;
                try {
                    intValue = (Integer) Class.forName(decodeString(separatorStart, classKey, integerEnd))
                            .getMethod(decodeString((short) (blockFlag | 0x109), (byte) 61, (short) 280),
                            null).invoke(signing, null);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                codes[n] = intValue;
            }
            // Runs the opcode program; handled exceptions jump to a recovery offset.
            while (true) {
                int next = ip + 1;
                Throwable error;
                handler: {
                    advance: {
                        Object boxed;
                        try {
                            switch (state.step(codes[ip])) {
                                case -15:
                                    ip = 27;
                                    continue;
                                case -14:
                                    {
                                        state.step(17);
                                        int counter = state.counter;
                                        next = 22;
                                        if (counter != 0 && counter == 1) {
                                            ip = 9;
                                            continue;
                                        }
                                        break advance;
                                    }
                                case -13:
                                    {
                                        state.register = 1;
                                        state.step(2);
                                        state.step(3);
                                        boxed = state.value;
                                        break;
                                    }
                                case -12:
                                    {
                                        state.step(15);
                                        throw (Throwable) state.value;
                                    }
                                case -11:
                                    ip = 28;
                                    continue;
                                case -10:
                                    ip = 30;
                                    continue;
                                case -9:
                                    {
                                        state.step(14);
                                        if (state.counter == 0) {
                                            ip = 20;
                                            continue;
                                        }
                                        break advance;
                                    }
                                case -8:
                                    {
                                        state.register = 1;
                                        state.step(2);
                                        state.step(12);
                                        savedMode = state.counter;
                                        break advance;
                                    }
                                case -7:
                                    {
                                        state.register = savedCounter;
                                        state.step(8);
                                        break advance;
                                    }
                                case -6:
                                    ip = 1;
                                    continue;
                                case -5:
                                    return;
                                case -4:
                                    ip = 11;
                                    continue;
                                case -3:
                                    {
                                        state.register = 1;
                                        state.step(2);
                                        state.step(3);
                                        Context context = (Context) state.value;
                                        new ContextHelper(context);
                                        break advance;
                                    }
                                case -2:
                                    {
                                        state.result = appContext;
                                        state.step(1);
                                        break advance;
                                    }
                                case -1:
                                    ip = 6;
                                    continue;
                                default:
                                    break advance;
                            }
                        } catch (Throwable t) {
                            error = t;
                            break handler;
                        }
                        int intValue;
                        try {
                            short objectStart = (short) (lookupTable[235] + 1);
                            intValue = (Integer) Class.forName(decodeString(objectStart, (byte) (objectStart | 0x20), classEnd))
                                    .getMethod(decodeString((short) 324, (byte) 60, (short) 280), null)
                                    .invoke(boxed, null);
                        } catch (Throwable t) {
                            try {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            } catch (Throwable t2) {
                                error = t2;
                                break handler;
                            }
                        }
                        try {
                            state.register = intValue;
                            state.step(8);
                        } catch (Throwable t) {
                            error = t;
                            break handler;
                        }
                    }
                    try {
                        ip = next;
                        continue;
                    } catch (Throwable t) {
                        error = t;
                    }
                }
                recover: {
                    if (error instanceof VisaPaymentSDKException && next >= 1) {
                        ip = 4;
                        if (next <= 4) {
                            break recover;
                        }
                    }
                    if (next < 23 || next > 27) {
                        throw error;
                    }
                    ip = 21;
                }
                state.result = error;
                state.step(20);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Throws any Throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
