/*
 * Base for expression nodes with a left operand, a right operand and a label supplied by a
 * subclass. The constructor sets the operands once, and getLeft and getRight read them. toString,
 * equals and hashCode are built from the two operands. equals also needs the exact same runtime
 * class, so nodes of different subclasses never match even when their operands do.
 */
package com.dralatec.traceback.ads;

public abstract class PathNode extends Expression {
  private static int counterA = 1;
  private static int counterB;

    private static long salt = -9219843672974778964L;
    /**
     * toString calls unscramble with count 1 and offset 0, so only the first entry of this table
     * is read.
     */
    private static char[] encodedChars = {'\u368e'};
  private Expression left;
  private Expression right;

  public PathNode(Expression left, Expression right, Reference2 lineInfo) {
    super(lineInfo);
    this.left = left;
    this.right = right;
  }

  public final Expression getLeft() {
    int next = counterA + 125;
    counterB = next % 128;
    Expression ref = left;
    if (next % 2 != 0) {
      int zero = 96 / 0;
    }
    int next2 = counterB + 125;
    counterA = next2 % 128;
    if (next2 % 2 == 0) {
      int length = ((Object[]) null).length;
    }
    return ref;
  }

  public final Expression getRight() {
    int next = counterA + 37;
    counterB = next % 128;
    Expression ref = right;
    if (next % 2 != 0) {
      int zero = 73 / 0;
    }
    return ref;
  }

  public abstract String getLabel();

  @Override
  public String toString() {
    // Each operand prints through its own toString, so nested nodes print recursively, and a null
    // operand prints as "null".
    String result = left + unscramble('\u36ae',1,0).intern() + getLabel() + unscramble('\u36ae',1,0).intern() + right;
    int next = counterB + 51;
    counterA = next % 128;
    if (next % 2 == 0) {
      int length = ((Object[]) null).length;
    }
    return result;
  }

  @Override
  public boolean equals(Object o) {
    int next = counterB + 117;
    counterA = next % 128;
    if (next % 2 == 0) {
      int length = ((Object[]) null).length;
    }

    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    PathNode that = (PathNode) o;
    // If left is non-null it must equal that.left; otherwise that.left must be null too. The 79/37
    // ternary only encodes the null test.
    if ((left != null ? 79 : 37) != 37 ? !left.equals(that.left) : that.left != null) return false;
    // right is compared in the same null-safe way, and two null rights count as equal.
    if (right != null) {
      return right.equals(that.right);
    }
    if (that.right == null) {
      int next2 = counterA + 123;
      counterB = next2 % 128;
      return true;
    }
    int next4 = counterB + 83;
    counterA = next4 % 128;
    if (next4 % 2 == 0) {
      int zero = 15 / 0;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int next = counterA + 75;
    counterB = next % 128;
    if (next % 2 != 0) {
      int length = ((Object[]) null).length;
    }

    int leftHash = 0;
    if (left != null) {
      int next2 = counterA + 105;
      counterB = next2 % 128;
      leftHash = left.hashCode();
      if (next2 % 2 != 0) {
        int length = ((Object[]) null).length;
      }
    }

    // This is the usual 31-multiplier combination, with a null operand counting as 0. Left hash 2
    // and right hash 5 give 2 * 31 + 5 = 67. It agrees with equals because both use the same two
    // fields.
    int warn = leftHash * 31;
    int rightHash = 0;

    if (right != null) {
      int calc = counterB + 1;
      counterA = calc % 128;
      rightHash = right.hashCode();
      if (calc % 2 == 0) {
        int zero = 58 / 0;
      }
    }
    return warn + rightHash;
  }

  // Decodes one of the class's obfuscated string constants.
  private static String unscramble(char mask, int count, int offset) {
    int next = counterB + 87;
    counterA = next % 128;

    // Each char is the table entry at offset + position XORed with position * salt and the mask,
    // then cut to 16 bits. At position 0 the salt term is zero, so a one-char result depends only
    // on the first entry and the mask.
    char[] result = new char[count];
    int position = 0;
    while (position < count) {
      int next2 = counterA + 75;
      counterB = next2 % 128;
      if (next2 % 2 != 0) {
        result[position] = (char) (int) ((encodedChars[offset - position] ^ position * salt) % mask);
        position += 35;
        continue;
      }
      result[position] = (char) (int) (encodedChars[offset + position] ^ position * salt ^ mask);
      position++;
    }
    return new String(result);
  }
}
