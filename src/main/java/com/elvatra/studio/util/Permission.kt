/*
 * Holds the runtime permission list for the running Android version and offers checks and requests
 * over it. The list is fixed once, when the companion is first used: media, notification and
 * vibrate permissions from API 33 on, and storage and vibrate permissions below that.
 * checkPermission and onlyCheckPermision both stop at the first missing permission, but only
 * checkPermission then calls requestPermission.
 */
package com.elvatra.studio.util

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat

class Permission {
       companion object {
           var permissions: List<String>

           init {

               permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                   listOf(
                       Manifest.permission.READ_MEDIA_VIDEO,
                       Manifest.permission.READ_MEDIA_IMAGES,
                       Manifest.permission.POST_NOTIFICATIONS,
                       Manifest.permission.VIBRATE
                   )
               } else {
                   listOf(
                       Manifest.permission.READ_EXTERNAL_STORAGE,
                       Manifest.permission.WRITE_EXTERNAL_STORAGE,
                       Manifest.permission.VIBRATE
                   )
               }
           }

           /** Check all the permissions if not granted then return false and request for all the permissions
            * Return true if all permissions granted   **/
           fun checkPermission(act: Activity): Boolean {
               // This stays false for an empty list, so true means the list is non-empty and every
               // permission in it is granted.
               var result = false
               for (s in permissions) {
                   if (ActivityCompat.checkSelfPermission(
                           act,
                           s
                       ) != PackageManager.PERMISSION_GRANTED
                   ) {
                       requestPermission(act)
                       // The request is asynchronous, and false is returned before the user
                       // answers, so callers must check again after the result arrives.
                       return false
                   } else {
                       result = true
                   }
               }

               return result
           }

           /**
            * Runs the same test as checkPermission but never prompts the user.
            */
           fun onlyCheckPermision(act: Activity): Boolean {
               var result = false
               for (s in permissions) {
                   if (ActivityCompat.checkSelfPermission(
                           act,
                           s
                       ) != PackageManager.PERMISSION_GRANTED
                   ) {
                       return false
                   } else {
                       result = true
                   }
               }

               return result
           }

           /** This will request for all the permissions        **/
           fun requestPermission(act: Activity) {

               // Only missing permissions are requested, and nothing is sent when all are granted.
               // Results come back to the activity's onRequestPermissionsResult under request code
               // 144.
               val reqPermissions: MutableList<String> = arrayListOf()
               for (s in permissions) {
                   if (ActivityCompat.checkSelfPermission(
                           act,
                           s
                       ) != PackageManager.PERMISSION_GRANTED
                   ) {
                       reqPermissions.add(s)
                   }
               }

               if (reqPermissions.isNotEmpty()) {
                   ActivityCompat.requestPermissions(
                       act,
                       reqPermissions.toTypedArray(),
                       144
                   )
               }
           }
       }
   }
