/*
 * Looks up classes, constructors and public methods by reflection so that callers holding only a
 * target object, a method name and a list of argument values can find something to call. Method
 * lookups go through findMethod, which keys a shared cache on the target's type and the runtime
 * classes of the arguments, and checks each cached hit against the current arguments before using
 * it. Constructor and method matching share argsAssignable, which accepts nulls for reference
 * parameters and boxed values for primitive parameters they can widen into. Log messages are built
 * by two private text tables: one uses a key array that the static initializer must set before any
 * decoding, the other shifts and rotates characters.
 */
package com.dralatec.traceback.ads;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// 리플렉션으로 클래스, 생성자, 메서드를 찾고 찾은 메서드를 캐시한다.
public class ReflectInvoker {
    /**
     * Shared by every caller and thread; filled only by findMethod and never cleared, so entries
     * live as long as the class.
     */
    private static final Map<MethodKey, Method> METHOD_CACHE = new ConcurrentHashMap<MethodKey, Method>();
    /**
     * Key material for decodeString; each decode works on a clone of it, so the shared array
     * itself is not handed to Blowfish.cryptBlock.
     */
    private static int[] MY_DK;

    static {
        // Runs after METHOD_CACHE is set, and before any static method can be called, so text()
        // never sees a null MY_DK.
        initDecodeKeys();
    }

    /**
     * Any Throwable from Class.forName, including linkage errors, becomes a null return; required
     * only decides whether the failure is logged first.
     */
    public static Class loadClass(String className, boolean required) {
        try {
            return Class.forName(className);
        } catch (Throwable throwable) {
            if (required) {
                Logger3.logError(text(4).intern(), text(6).intern() + className + text(9).intern(), throwable);
            }
            return null;
        }
    }

    public static Object instantiate(Class<?> type, List<Object> args, Class<?>... parameterTypes) throws Exception {
        Constructor<?> constructor = type.getConstructor(parameterTypes);
        return constructor.newInstance(args.toArray());
    }

    /**
     * Only public constructors are tried, and the first one in getConstructors order whose arity
     * and argument types fit is used.
     */
    public static Object instantiateMatching(Class<?> type, List<Object> args) throws Exception {
        for (Constructor<?> constructor : type.getConstructors()) {
            if (constructor.getParameterTypes().length != args.size()) {
                continue;
            }

            if (!constructorMatches(constructor, args)) {
                continue;
            }

            return constructor.newInstance(args.toArray());
        }

        // 맞는 생성자가 없으면 null 생성자로 호출되어 NullPointerException이 난다.
        Constructor<?> none = null;
        return none.newInstance(args.toArray());
    }

    // 캐시된 메서드가 현재 인자와 맞지 않으면 기록하고 다시 찾는다.
    public static Method findMethod(Object target, String methodName, List<Object> args) {
        // Nulls count as Object.class in the key, so a call with a null argument and a call with a
        // plain Object argument share one cache slot.
        MethodKey key = new MethodKey(target, methodName, typesOf(args));
        Method cached = METHOD_CACHE.get(key);
        if (cached != null) {
            // Needed because of that shared slot: a method cached for (null) with a String
            // parameter fails here for (new Object()), is logged, and is searched again.
            if (!argsAssignable(cached.getParameterTypes(), args)) {
                Logger3.logError(text(4).intern(),
                        text(5).intern() + key, null);
                // fall through to real lookup below
            } else {
                return cached;
            }
        }

        Method result;
        // For a Class target, the class's own static methods are tried first, then instance
        // methods of java.lang.Class itself, so a name like getName still resolves when the class
        // has no static method by that name.
        if (target instanceof Class) {
            result = searchMethods((Class<?>) target, methodName, args, true);
            if (result == null) {
                result = findInstanceMethod(Class.class, methodName, args);
            }
        } else {
            result = findInstanceMethod(target, methodName, args);
        }

        // Failed lookups are not cached, so a repeated miss repeats the full search; a fresh
        // result overwrites a stale entry for the same key.
        if (result != null) {
            METHOD_CACHE.put(key, result);
        }
        return result;
    }

    private static List<Class<?>> typesOf(List<Object> args) {
        List<Class<?>> types = new ArrayList<Class<?>>();
        for (Object arg : args) {
            types.add(arg != null ? arg.getClass() : Object.class);
        }
        return types;
    }

    // 인스턴스 메서드는 런타임 클래스의 public 메서드 중 이름과 인자 구성이 맞는 후보를 찾는다.
    private static Method findInstanceMethod(Object target, String methodName, List<Object> args) {
        return searchMethods(target.getClass(), methodName, args, false);
    }

    /**
     * Returns the first public method, inherited ones included, that passes all four filters, in
     * whatever order getMethods yields them.
     */
    private static Method searchMethods(Class<?> type, String methodName, List<Object> args, boolean isStatic) {
        for (Method method : type.getMethods()) {
            if (!method.getName().equals(methodName)) {
                continue;
            }
            if (method.getParameterTypes().length != args.size()) {
                continue;
            }
            // A static search skips instance methods and the reverse, so a Class target never
            // binds to an instance method of the class it names.
            if (Modifier.isStatic(method.getModifiers()) != isStatic) {
                continue;
            }
            if (!methodMatches(method, args)) {
                continue;
            }
            return method;
        }
        return null;
    }

    private static boolean methodMatches(Method method, List<Object> args) {
        Class<?>[] parameterTypes = method.getParameterTypes();
        return argsAssignable(parameterTypes, args);
    }

    private static boolean constructorMatches(Constructor<?> constructor, List<Object> args) {
        Class<?>[] parameterTypes = constructor.getParameterTypes();
        return argsAssignable(parameterTypes, args);
    }

    // null 인자는 참조 타입 매개변수에만 허용하고, 나머지는 래퍼 넓히기를 포함한 대입 가능성으로 비교한다.
    private static boolean argsAssignable(Class<?>[] parameterTypes, List<Object> args) {
        // Callers only get here when the parameter count equals args.size(), so args.get(i) stays
        // in range.
        for (int i = 0; i < parameterTypes.length; i++) {
            Object arg = args.get(i);
            // Object.class.isAssignableFrom is false for primitive types, so a null argument is
            // rejected for an int or boolean parameter but accepted for any reference parameter.
            if (arg == null && Object.class.isAssignableFrom(parameterTypes[i])) {
                continue;
            }
            if (arg == null || !isAssignable(parameterTypes[i], arg)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isAssignable(Class<?> parameterType, Object arg) {
        Class<?> argType = arg.getClass();
        // Each clause is true only when parameterType is exactly that primitive and the argument
        // is a box of it or of a narrower numeric type; for example a Short argument fits a long
        // parameter, while a Long argument does not fit an int parameter. Character has no clause
        // here and only reaches the final check.
        if ((parameterType.isAssignableFrom(byte.class) && argType.isAssignableFrom(Byte.class))
                || (parameterType.isAssignableFrom(short.class) && argType.isAssignableFrom(Short.class))
                || (parameterType.isAssignableFrom(short.class) && argType.isAssignableFrom(Byte.class))
                || (parameterType.isAssignableFrom(int.class) && argType.isAssignableFrom(Integer.class))
                || (parameterType.isAssignableFrom(int.class) && argType.isAssignableFrom(Short.class))
                || (parameterType.isAssignableFrom(int.class) && argType.isAssignableFrom(Byte.class))
                || (parameterType.isAssignableFrom(long.class) && argType.isAssignableFrom(Long.class))
                || (parameterType.isAssignableFrom(long.class) && argType.isAssignableFrom(Integer.class))
                || (parameterType.isAssignableFrom(long.class) && argType.isAssignableFrom(Short.class))
                || (parameterType.isAssignableFrom(long.class) && argType.isAssignableFrom(Byte.class))
                || (parameterType.isAssignableFrom(float.class) && argType.isAssignableFrom(Float.class))
                || (parameterType.isAssignableFrom(float.class) && argType.isAssignableFrom(Long.class))
                || (parameterType.isAssignableFrom(float.class) && argType.isAssignableFrom(Integer.class))
                || (parameterType.isAssignableFrom(float.class) && argType.isAssignableFrom(Short.class))
                || (parameterType.isAssignableFrom(float.class) && argType.isAssignableFrom(Byte.class))
                || (parameterType.isAssignableFrom(double.class) && argType.isAssignableFrom(Double.class))
                || (parameterType.isAssignableFrom(double.class) && argType.isAssignableFrom(Float.class))
                || (parameterType.isAssignableFrom(double.class) && argType.isAssignableFrom(Long.class))
                || (parameterType.isAssignableFrom(double.class) && argType.isAssignableFrom(Integer.class))
                || (parameterType.isAssignableFrom(double.class) && argType.isAssignableFrom(Short.class))
                || (parameterType.isAssignableFrom(double.class) && argType.isAssignableFrom(Byte.class))
                || (parameterType.isAssignableFrom(boolean.class) && argType.isAssignableFrom(Boolean.class))) {
            return true;
        }
        // Handles reference parameters, such as a Number parameter with an Integer argument.
        return parameterType != null && parameterType.isAssignableFrom(argType);
    }

    /**
     * Unlike findMethod, types must match the declared parameter types exactly, and the result is
     * not cached.
     */
    public static Method findExactMethod(Object target, String methodName, List<Class> paramTypes) {
        try {
            Class<?>[] types = new Class<?>[paramTypes.size()];
            for (int i = 0; i < paramTypes.size(); i++) {
                types[i] = paramTypes.get(i);
            }
            if (target instanceof Class<?>) {
                try {
                    return ((Class<?>) target).getMethod(methodName, types);
                } catch (NoSuchMethodException e) {
                    // 클래스 객체 자체가 가진 Class의 메서드로 다시 찾는다.
                    return Class.class.getMethod(methodName, types);
                }
            }
            return target.getClass().getMethod(methodName, types);
        } catch (NoSuchMethodException e) {
            // Reached both when the target's own lookup fails and when the fallback to Class.class
            // fails, since the inner catch's exception propagates here.
            Logger3.logError(text(4).intern(),
                    text(17).intern() + methodName + text(18).intern() + target, e);
            return null;
        }
    }

    // 두 필드 배열을 이어 붙인다.
    public static Field[] concatFields(Field[] a, Field[] b) {
        // Elements of a come first, followed by those of b; either array may be empty but not
        // null.
        Field[] result = new Field[a.length + b.length];
        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    // 두 메서드 배열을 이어 붙인다.
    public static Method[] concatMethods(Method[] a, Method[] b) {
        Method[] result = new Method[a.length + b.length];
        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    // 목록이 없거나 비어 있으면 모두 허용하고, 아니면 접두사가 맞는 클래스나 이 클래스와 같은 패키지의 클래스만 허용한다.
    public static boolean isWhitelisted(Class<?> clz, List<String> whiteList) {
        // An empty list means no restriction; otherwise a class passes on the first matching
        // prefix.
        if (clz == null) return false;
        if (whiteList != null && !whiteList.isEmpty()) {
            for (String prefix : whiteList) {
                // An empty prefix matches only classes with no package or an unnamed one, and
                // never acts as a match-everything prefix.
                if (prefix.equals("") && (clz.getPackage() == null || clz.getPackage().getName().equals(""))) {
                    return true;
                }
                if (prefix.equals("")) {
                    continue;
                }
                // Plain string prefix test, so a prefix of com.foo also admits com.foobar.Baz.
                if (clz.getName().startsWith(prefix)) {
                    return true;
                }
            }
        } else {
            return true;
        }
        // When no prefix matched, this class's own name can rule out the package fallback below.
        if (ReflectInvoker.class.getName().startsWith(text(10).intern())) {
            return false;
        }
        if (ReflectInvoker.class.getPackage() == null && clz.getPackage() == null) {
            return true;
        }
        // Otherwise a class in the same package as ReflectInvoker is admitted even though no
        // prefix listed it.
        if (ReflectInvoker.class.getPackage() != null) {
            return ReflectInvoker.class.getPackage().equals(clz.getPackage());
        }
        return false;
    }

    // 암호화된 문자열 상수를 번호로 골라 복호화한다.
    private static String text(int id) {
        int[] data;
        int length;
        // Each id selects an int table and the number of characters to keep; any id not listed
        // returns an empty string without decoding.
        switch (id) {
            case 4: data = new int[]{}; length = 15; break;
            case 5: data = new int[]{}; length = 28; break;
            case 6: data = new int[]{}; length = 6; break;
            case 9: data = new int[]{}; length = 10; break;
            case 10: data = new int[]{}; length = 10; break;
            case 17: data = new int[]{}; length = 4; break;
            case 18: data = new int[]{}; length = 19; break;
            default: return "";
        }
        return decodeString(data, length);
    }

    // 두 int씩 블록 복호화한 뒤 앞의 len 글자만 문자열로 만든다.
    private static String decodeString(int[] enc, int len) {
        if (enc.length == 0) return "";
        char[] inBuf = new char[4];
        // Each int holds two 16-bit chars, high half first, so an output buffer twice the table
        // length fits every block; the table length must be even because ints are read in pairs.
        char[] outBuf = new char[enc.length << 1];
        int[] kCopy = (int[]) MY_DK.clone();
        // Decrypts four chars per step in place in inBuf, then copies them to positions 2i through
        // 2i+3; with four ints the output is eight chars.
        for (int i = 0; i < enc.length; i += 2) {
            inBuf[0] = (char) (enc[i] >> 16);
            inBuf[1] = (char) enc[i];
            inBuf[2] = (char) (enc[i + 1] >> 16);
            inBuf[3] = (char) enc[i + 1];
            Blowfish.cryptBlock(inBuf, kCopy, false);
            outBuf[i << 1] = inBuf[0];
            outBuf[(i << 1) + 1] = inBuf[1];
            outBuf[(i << 1) + 2] = inBuf[2];
            outBuf[(i << 1) + 3] = inBuf[3];
        }
        // len drops trailing block padding; for example an eight-char buffer with len 6 keeps the
        // first six characters, and len must not exceed twice enc.length.
        return new String(outBuf, 0, len);
    }

    /**
     * Called once from the static block, which sets MY_DK before decodeString clones it.
     */
    static void initDecodeKeys() {
        MY_DK = new int[]{};
    }

    /**
     * Cache key for findMethod, compared by value so keys built separately for the same lookup
     * find the same entry.
     */
    static final class MethodKey {
        private final Class<?> type;
        private final boolean onClass;
        private final String name;
        private final List<Class<?>> paramTypes;

        public MethodKey(Object target, String name, List<Class<?>> paramTypes) {
            // For String.class the key stores String with onClass true; for "abc" it stores String
            // with onClass false, so static and instance lookups on the same type stay apart.
            this.type = target instanceof Class ? (Class<?>) target : target.getClass();
            this.onClass = target instanceof Class;
            this.name = name;
            this.paramTypes = paramTypes;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o != null) {
            } else {
                return false;
            }
            if (getClass() != o.getClass()) return false;

            MethodKey methodKey = (MethodKey) o;

            // All four fields must match, and paramTypes compares element by element in order,
            // consistent with hashCode below.
            if (!type.equals(methodKey.type)) return false;
            if (onClass != methodKey.onClass) return false;
            if (!name.equals(methodKey.name)) return false;
            return paramTypes.equals(methodKey.paramTypes);

        }

        @Override
        public int hashCode() {
            // Combines the same four fields as equals with the usual multiply-by-31 scheme.
            int result = type.hashCode();
            result = 31 * result + (onClass ? 1 : 0);
            result = 31 * result + name.hashCode();
            result = 31 * result + paramTypes.hashCode();
            return result;
        }

        @Override
        public String toString() {
            // Used in the log message written when a cached method no longer fits the arguments.
            return text(1).intern() + text(2).intern() + type + text(3).intern() + name + '\'' +
                    text(4).intern() + paramTypes +
                    '}';
        }

        /**
         * Subtracted from every char in decode after offset is added.
         */
        private static final int seqOut = 97;

        private static String text(int id) {
            switch (id) {
                case 1: return decode("", false, 17, 1, 200);
                case 2: return decode("", true, 13, 11, 194);
                case 3: return decode("", false, 15, 12, 182);
                case 4: return decode("", false, 14, 9, 186);
                default: return "";
            }
        }

        // 글자마다 offset을 더하고 seqOut을 빼며, 필요하면 회전하고 뒤집는다.
        private static String decode(String encoded, boolean reverse, int length, int rotation, int offset) {
            // length must not exceed the encoded string's length, and rotation must lie between 0
            // and length, or the array accesses below go out of range.
            if (encoded == null || encoded.isEmpty()) return "";
            char[] charArray = encoded != null ? encoded.toCharArray() : null;

            char[] chars = new char[length];
            for (int index = 0; index < length; ++index) {
                // The char casts wrap modulo 65536, so offset minus seqOut acts as a shift that
                // can go either way.
                chars[index] = (char) (charArray[index] + offset);
                chars[index] -= seqOut;
            }

            // Rotates left by rotation places: with length 5 and rotation 2, abcde becomes cdeab.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }

            // Reversal comes after rotation, so the example above would end as baedc.
            if (reverse) {
                char[] reversed = new char[length];
                for (int index = 0; index < length; ++index) {
                    reversed[index] = chars[length - index - 1];
                }
                chars = reversed;
            }

            String result = new String(chars);
            return result;
        }
    }

}
