// Stands in for TakePhoto's InvokeListener (com.jph.takephoto), which no registry serves: asked before a
// picker call whether its permissions are there.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
