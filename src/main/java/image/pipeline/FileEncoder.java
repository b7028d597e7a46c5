package image.pipeline;

import java.io.File;

/**
 * T is the in-memory form that an encoder persists to a file.
 */
public interface FileEncoder<T> {

    /**
     * 将数据编码并写入给定的 {@link File}
     *
     * @param data            要编码的数据
     * @param file            目标文件
     * @param options         对编码的调整
     */
    boolean encode(T data, File file, Options options);
}
