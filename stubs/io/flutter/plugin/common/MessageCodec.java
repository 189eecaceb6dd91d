// Stand-in for the Flutter embedding: the codec of a platform view's creation arguments. The
// stand-in hands arguments on as objects, so a codec here encodes nothing.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
