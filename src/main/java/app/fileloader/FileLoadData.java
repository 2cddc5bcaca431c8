/*
 * Wraps a File as a Glide resource that a decoder can return.
 */
package app.fileloader;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

public class FileLoadData extends SimpleResource<File> {
   public FileLoadData(File file) {
      super(file);
   }
}
