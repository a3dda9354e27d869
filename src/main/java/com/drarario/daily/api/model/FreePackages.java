/*
 * List of FreePackage entries, used by FreePackageSet and AppConfig.
 */
package com.drarario.daily.api.model;

import java.util.ArrayList;

public class FreePackages extends ArrayList<FreePackage> {
}
