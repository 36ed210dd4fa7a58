// Stand-in for the Compressor library's Kotlin file-level functions as Java sees them
// (me.shouheng.compress.CompressKtxKt): concrete(compress) picks the plain JPEG compression.
package me.shouheng.compress;

public final class CompressKtxKt {

    private CompressKtxKt() {
    }

    public static Concrete concrete(Compress compress) {
        return new Concrete(compress);
    }
}
