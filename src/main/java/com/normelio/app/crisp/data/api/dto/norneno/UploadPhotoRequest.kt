/*
 * Declares an empty class with no properties or serialization annotations.
 */
package com.normelio.app.crisp.data.api.dto.norneno

class UploadPhotoRequest
