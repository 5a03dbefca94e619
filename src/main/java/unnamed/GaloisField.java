/*
 * Integer arithmetic modulo size driven by tables of powers of a generator; FIELD_929 uses size
 * 929 with generator 3. The constructor fills expTable with generator^i mod size and logTable as
 * its inverse, then multiply, inverse, log and exp read those tables while add and subtract work
 * modulo size directly. The zero and one polynomials built here are what getZero, getOne and
 * buildMonomial hand out.
 */
package unnamed;

public final class GaloisField {

    /**
     * GF(929)，生成元为3
     */
    public static final GaloisField FIELD_929 = new GaloisField(929, 3);

    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPoly zero;
    public final GaloisPoly one;
    public final int size;

    /**
     * 元素数量
     */
    public int getSize() {
        return size;
    }

    /**
     * 初始化GF(size,generator) 元素对数和指数表
     */
    public GaloisField(int size, int generator) {
        this.size = size;
        expTable = new int[size];
        logTable = new int[size];
        int tmp = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = tmp;
            // E.g. for FIELD_929: 1, 3, 9, 27 and so on, each reduced modulo 929.
            tmp = (tmp * generator) % size;
        }
        // Stops at size - 2: for 929, 3^928 mod 929 is 1 by Fermat, so index 928 would overwrite
        // logTable[1] with 928.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        // logTable[0] == 0 but this should never be used
        zero = new GaloisPoly(this, new int[]{0});
        one = new GaloisPoly(this, new int[]{1});
    }

    /**
     * 有限域单位元=1
     */
    public GaloisPoly getOne() {
        return one;
    }

    /**
     * 构造单项式 coefficient * X^degree
     */
    public GaloisPoly buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return zero;
        }
        // The coefficient goes first and zeros follow, e.g. degree 2 with coefficient 5 gives {5,
        // 0, 0}.
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GaloisPoly(this, coefficients);
    }

    /**
     * 有限域零元=0
     */
    public GaloisPoly getZero() {
        return zero;
    }


    /**
     * X-Y
     */
    public int subtract(int x, int y) {
        // Adding size keeps the sum non-negative for inputs in range, e.g. 2 - 5 in GF(929) gives
        // 926.
        return (x + size - y) % size;
    }


    /**
     * X+Y
     */
    public int add(int x, int y) {
        return (x + y) % size;
    }

    /**
     * 找到y使得 g^y=x
     */
    public int log(int x) {
        if (x == 0) {
            throw new IllegalArgumentException();
        }
        return logTable[x];
    }

    /**
     * 输入一个数字，返回一个数字  g^x
     */
    public int exp(int x) {
        return expTable[x];
    }

    /**
     * 返回 x*y
     */
    public int multiply(int x, int y) {
        if (x == 0 || y == 0) {
            return 0;
        }
        // Exponents add modulo size - 1 because generator^(size-1) is 1, e.g. 3 * 9 gives log 1 +
        // 2 = 3, so exp 27.
        return expTable[(logTable[x] + logTable[y]) % (size - 1)];
    }

    /**
     * 返回 x^-1，x的逆
     */
    public int inverse(int x) {
        if (x == 0) {
            throw new ArithmeticException();
        }
        // Uses g^(size-1-log x), so x times it gives g^(size-1), which is 1.
        return expTable[size - logTable[x] - 1];
    }
}
