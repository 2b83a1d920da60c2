// Stand-in for Verizon's SDK: not the real SDK; only what this project's code uses.
package com.verizon.ads;

public class ErrorInfo {
}
