/*
 * Builds the package list handed to the material toolbar from a free-package result. It works on
 * its own copy of the packages taken at construction. When the set lists ids and approved is 1,
 * matching packages move to the front in the order the set lists them, and the rest follow. Every
 * package then takes its download and approval fields from the set, and is flagged free if the app
 * is installed or approved is 0. A null set passes the copy through unchanged.
 */
package com.drarario.daily.ui.camera.toolbox;

import com.drarario.daily.api.model.FreePackageSet;
import com.drarario.daily.api.model.MaterialPackage;
import com.drarario.daily.api.model.MaterialPackages;
import com.drarario.daily.logic.camera.MaterialPackageManager;
import com.drarario.daily.util.Logger;

class FreePackageSetCallback implements MaterialPackageManager.FreePackageListener {
   final ProcessorToolBox mProcessorToolBox;
   final MaterialPackages mPackages;

   FreePackageSetCallback(ProcessorToolBox toolBox, MaterialPackages packages) {
     mProcessorToolBox = toolBox;
     // reordered here: a copy, the manager keeps its own list
     mPackages = new MaterialPackages();
     mPackages.addAll(packages);
   }

   @Override
   public void onFreePackageLoaded(FreePackageSet set)
   {
     MaterialPackages tmpPackages = new MaterialPackages();

     if (set != null)
     {
       Logger.debug(ProcessorToolBox.TAG, "recommend approved " + set.approved + " recommend freePackages " + set.freePackages);
       boolean hasFreePackage = false;
       if ((set.freePackages != null) && (set.freePackages.size() > 0))
         for (int i = 0; i < set.freePackages.size(); i++)
         {
           for (int j = 0; j < mPackages.size(); j++)
           {
             // Each package scanned is first reset to not free, and only the matched and approved
             // branch sets the flag again.
             mPackages.get(j).isFreePackage= false;
             if (set.freePackages.get(i).id.equals(mPackages.get(j).idUK))
             {
               hasFreePackage = true;
               if (set.approved == 1)
               {
                 if (!mProcessorToolBox.isAppInstalled)
                 {
                   mPackages.get(j).isFreePackage = true;
                   mPackages.get(j).freeCount = set.freePackages.get(i).freeCount;
                   mPackages.get(j).isApproved = set.approved;
                 }
                 // approved free packages are moved to the front of the list
                 tmpPackages.add(mPackages.get(j));
                 // Removing at j shifts later items down, so j-- makes the loop revisit the same
                 // index. For example, with set ids B then A and packages A, B, C, the result is
                 // B, A, then C.
                 mPackages.remove(j);
                 j--;
               }
             }
           }
         }

       // Runs only when none of the listed ids matched a package. Each package is then flagged
       // free only if approved is 0, and is cleared otherwise.
       if ((!hasFreePackage) && (set.freePackages != null) && (set.freePackages.size() > 0))
         for (int i = 0; i < set.freePackages.size(); i++)
           for (int j = 0; j < mPackages.size(); j++)
           {
             if (set.freePackages.get(i).id.equals(mPackages.get(j).idUK)) {
               continue;
             }
             mPackages.get(j).isFreePackage = false;
             if (set.approved == 0)
               mPackages.get(j).isFreePackage = true;
           }
       tmpPackages.addAll(mPackages);
       if (tmpPackages != null)
       {
         for (MaterialPackage p: tmpPackages)
         {
           // This final pass overrides the loops above: an installed app or an approved value of 0
           // marks every package free.
           if (mProcessorToolBox.isAppInstalled)
             p.isFreePackage = true;
           if (set.approved == 0) {
             p.isFreePackage = true;
           }
           p.androidDownLoad = set.androidDrarario;
           p.isApproved = set.approved;
         }
       }
     }
     else
     {
       // With no set, the copied packages go out with their flags as they came in.
       tmpPackages = mPackages;
     }
     mProcessorToolBox.mProcessorToolMaterial.setMaterialPackages(tmpPackages);
   }
 }
