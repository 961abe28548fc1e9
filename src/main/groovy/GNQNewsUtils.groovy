/*
 * Converts an EAD XML tree, parsed as groovy.util.Node, into HOPE archive domain objects for one
 * newspaper collection. generateHeader reads the eadheader, generateSharedArchDesc builds a
 * collection record from fixed values, and fillArchDescSons then walks the archdesc's dsc to
 * attach nested mid-levels and items to that record. The originations and default languages are
 * computed once from the archdesc and passed down unchanged to every level. Each member is a
 * closure property, and the class keeps no other state between calls.
 */
import eu.dnetlib.hope.domains.archive.EadArchDesc
import eu.dnetlib.hope.domains.archive.EadCElement
import eu.dnetlib.hope.domains.archive.EadControlAccess
import eu.dnetlib.hope.domains.archive.EadDaoLoc
import eu.dnetlib.hope.domains.archive.EadDate
import eu.dnetlib.hope.domains.archive.EadDid
import eu.dnetlib.hope.domains.archive.EadHeader
import eu.dnetlib.hope.domains.archive.EadItem
import eu.dnetlib.hope.domains.archive.EadMidLevel
import eu.dnetlib.hope.domains.archive.EadOrigination
import eu.dnetlib.hope.domains.archive.EadPhysDesc
import eu.dnetlib.hope.domains.archive.Language
import eu.dnetlib.hope.domains.archive.UnitTitle
import eu.dnetlib.hope.domains.common.LanguagedValue

/** -----------------------------------------------------------
 *
 *  Functions for transforming Génériques collections to HOPE
 *
 *
 */
class GNQNewsUtils {

    /**  escape xml characters */

    def escapeXml = {String s ->
        String result = ""
        if (s) {
            // The ampersand is replaced first so the entities added by the later replacements are
            // not escaped again: "a<b&c" becomes "a&lt;b&amp;c". A null or empty input yields "".
            result = s.replaceAll("&", "&amp;").replaceAll(">", "&gt;").replaceAll("<", "&lt;")
        }
        result
    }

    /** generate fixed header **/
    def generateHeader =  {Node xmlRoot ->
        def eadHeaderElement = xmlRoot.'**'.eadheader
        String dataProvider = "Génériques"
        EadHeader eadHeader = new EadHeader (
                mainagencycode : "Hope",
                eadid: eadHeaderElement.eadid.text(),
                titleproper: new UnitTitle ( title : eadHeaderElement.filedesc.titlestmt.titleproper.text() ),
                creationProvider: dataProvider,
                languages:[ new Language(code : "fra", text: "french" ) ])
        return eadHeader
    }


    /** generate fixed shared  archdesc **/
    def generateSharedArchDesc = {

        // fixed data
        String collectionID = "GNQNewsCollection"
        EadDaoLoc collectionLandingPage =  new EadDaoLoc( href: "http://odysseo.org/ead.html?id=FRAS075GNQ_edfperiodiques", label: "landing_page" )
        String collectionThumbnail = null

        EadDid collectionDid = new EadDid( localId: collectionID, repository: "Génériques",
                unittitles: [ new UnitTitle( title: "Newspapers of migrants in France")],
                physicalDescriptions: [ new EadPhysDesc(genreforms: [new LanguagedValue(value:"text")]) ],
                langmaterials:[new Language( text: "French", code:"fra"), new Language( text: "Arabic", code:"ara"), new Language( text: "Portoguese", code:"por")])

        String scopeAbstract = "This collection includes several newspapers relating to the history of immigration in France (1940-1960).  \n"+
                "It was started by the founding members of Génériques who, while fighting for immigrants’ rights in France " +
                "in the early 1970s (in particular Malik Ferrani, president of Génériques until his death in June 2009), " +
                "were careful to save newspapers (as well as posters, archival documents, leaflets, brochures, etc..).\n"+
                "The collection has been extended by donations from individuals and not-for-profit organisations. \n"+
                "People working at Génériques, whose mission consists in the preservation and valorisation of the private archives of immigration have also " +
                "worked for the preservation and collection of newspapers by working with organisations linked to immigrants.\"\n"

        EadArchDesc eadArchDesc = new EadArchDesc(level: "collection", landingPage: collectionLandingPage, thumbnail: collectionThumbnail,
                did:collectionDid,
                dateCreated: new EadDate( normal:"1948-2000", value:"1948-2000"),
                dateAccumulated: new EadDate(normal:"2008-2010", value:"2008-2010"),
                scopecontentPars: [new LanguagedValue(language:"eng", value:scopeAbstract)],
                acrualsPars: [],
                userrestrictPars: [new LanguagedValue (value:"Rights Reserved")],
                accessrestrictPars: [new LanguagedValue (value:"Free Access")],
                europeanaType : "IMAGE",
                europeanaRights: "Rights Reserved - Free Access",
                spatialCoverages: [], temporalCoverages: []
        )

        return eadArchDesc
    }

    /**
     * Reads the first archdesc and the eadid, then fills the given eadArchDesc in place with
     * mid-levels and with the items directly under dsc, and returns that same object.
     */
    def fillArchDescSons = {Node xmlRoot, EadArchDesc eadArchDesc, String repoId ->
        def archDescElement = xmlRoot.'**'.archdesc[0]

        // get metadata before attaching sons
        String eadId = xmlRoot.'**'.eadheader.eadid.text()

        // gather eadOrigination from <origination> in <did>.
        List<EadOrigination> originationList = archDescElement.did.origination.collect {
            // One EadOrigination is built per origination element, with its own text and its
            // corpname and persname texts XML-escaped.
            new EadOrigination(
                    origination : escapeXml (it.text()),
                    corpnames: it.corpname*.text().collect({ new LanguagedValue(value:escapeXml(it)) }),
                    persnames: it.persname*.text().collect({ new LanguagedValue(value:escapeXml(it)) })
            )
        }
        // gather languages from the controlaccess of archdesc
        List defaultLanguages = archDescElement.controlaccess?.subject?.findAll({ return it.'@source'.equals("liste-langue")}).collect { new Language(code: it?.text(), text: it?.text()) }
        // default: french
        if (!defaultLanguages) {
            // Only reached when no controlaccess subject has source "liste-langue".
            println "No languages in archdesc with eadid: "+eadId+": setting default to french"
            // Every DID that finds no languages of its own falls back to this list.
            defaultLanguages = [new Language(code: "fra", text: "french")]
        }

        // mid levels
        List midLevels = generateMidLevels(archDescElement, repoId, true, eadId, originationList, defaultLanguages)
        eadArchDesc.setNestedLevels (midLevels)

        // items
        def items = generateItemList(archDescElement.dsc[0], archDescElement, eadId, repoId, originationList, defaultLanguages)
        eadArchDesc.setItems (items)
        return eadArchDesc
    }

    /**
     * Recursive builder: at the archdesc it scans the direct children of the first dsc, below that
     * the c children, keeping only those with an id. The recursion ends at nodes that have no such
     * children.
     */
    def generateMidLevels = {cNode, repoId, isArchdesc, eadId, originationList, defaultLanguages ->

        List midNodes = null
        if (isArchdesc) {
            // findAll on a Node iterates its direct children.
            midNodes = cNode.dsc[0].findAll { it."@id" }
        } else {
            midNodes = cNode.c.findAll { it."@id" }
        }
        List midLevels = midNodes.findResults {

            // Children whose level is "item" are handled by generateItemList. For them this
            // closure returns nothing, so they are left out of the list.
            if (!(it."@level" != "" && it."@level".equals("item"))){

                EadMidLevel eadMidLevel = new EadMidLevel()
                // isItemLevel false makes the DID take languages from this node itself rather than
                // from its parent.
                EadDid eadDid = generateDid(it, cNode, repoId, originationList, false, defaultLanguages)
                eadMidLevel.setDid(eadDid)
                // cNode, the parent being scanned, is passed as the archdesc argument, so below
                // the top level bioghist, custodhist and the shared scopecontent come from the
                // parent c, not the archdesc.
                eadMidLevel = generateCFields(eadMidLevel, cNode, it, repoId, eadId, false)
                // Items are the item-level children of this mid-level node.
                def items = generateItemList(it, cNode, eadId, repoId, originationList, defaultLanguages)
                eadMidLevel.setItems(items)
                // Recurses with isArchdesc false so the next scan uses this node's c children.
                List nestedLevels = generateMidLevels(it, repoId, false, eadId, originationList, defaultLanguages)
                eadMidLevel.setNestedLevels(nestedLevels)
                return eadMidLevel
            }
        }
        return midLevels
    }


    /** generate item list */
    def generateItemList = {Node container, Node archdescElement, String eadId, String repoId, List<EadOrigination> originationList, List<Language> defaultLanguages ->

        List itemNodes = container.c.findAll{ it."@level".equals("item") }.findAll {it.dao}
        Integer processedDao = 0
        List items = itemNodes.collect {

            // populate did
            EadDid did = generateDid(it, archdescElement, repoId, originationList, true, defaultLanguages)

            // generate c fields
            EadItem eadItem = new EadItem( type:"TEXT", rights:"Rights Reserved - Restricted Access")
            // isArchdesc false gives a landing page that includes the c id.
            eadItem = generateCFields(eadItem, archdescElement, it, repoId, eadId, false)
            eadItem.setDid(did)

            //set number of entries:
            int numberOfEntries=3 // did is 1, + the 2 daolocs
            // for each language +1
            List<Language> languages = getLanguages(it, true)
            // Item languages come from the parent's controlaccess, because getLanguages is called
            // with inheritFromParent true.
            if (!languages)
                languages=defaultLanguages
            // Only the text of each Language is stored on the item.
            eadItem.setLanguages(languages.collect {it.text} )

            // For example, two languages give 3 + 2 = 5 entries.
            numberOfEntries+=languages.size()
            eadItem.setNumberOfEntries(numberOfEntries)

            // itemNodes were filtered to those with a dao, but the href attribute may still be
            // absent, hence the check below.
            String dao = it.dao.@href[0]
            if (dao != null && !dao.isEmpty()) {
                // Counted only for the log line printed after all items are processed.
                processedDao++
                String digitalObjectID = extractFileName (dao)
                // Both derivative locations get an empty href; only their labels differ.
                EadDaoLoc der2 = new EadDaoLoc(href: "" , label: "derivative2")
                EadDaoLoc der3 = new EadDaoLoc(href: "" , label: "derivative3")
                eadItem.setDaolocs([der2,der3])
                // The group id is the file name of the href: "x/y/z.jpg" gives "z.jpg".
                eadItem.setDaogrpId(digitalObjectID)
            }
            return eadItem
        }

        println "processed dao nodes: "+processedDao
        items
    }



    /**
     * Level defaults to "mid-level" when the attribute is missing, empty or "collection".
     * Scopecontent paragraphs list the c element's own first and then those of archDescElement.
     * Bioghist and custodhist come only from archDescElement.
     */
    def generateCFields = {EadCElement eadC, Node archDescElement, Node cElement, String repoId, String eadId, boolean isArchdesc ->

        String level = cElement.@level
        if (!(level!=null && level!="" && level!="collection"))
            level ="mid-level"

        eadC.setLevel(level)

        def bioghistPars = archDescElement.bioghist.p*.text().collect{ new LanguagedValue(value:escapeXml(it)) }
        eadC.setBioghistPars(bioghistPars)
        def custodHistPars = archDescElement.custodhist.p*.text().collect{ new LanguagedValue(value:escapeXml(it)) }
        eadC.setCustodHistPars(custodHistPars)


        def scopeContentPars = cElement.scopecontent.p*.text().collect{ new LanguagedValue(value:escapeXml(it)) } + archDescElement.scopecontent.p*.text().collect{ new LanguagedValue(value:escapeXml(it)) }
        eadC.setScopecontentPars(scopeContentPars)

        // generate access
        def accesses = cElement.controlaccess + archDescElement.controlaccess
        List accessList = accesses.collect {
            // One EadControlAccess per controlaccess element, the c element's first, then
            // archDescElement's.
            EadControlAccess controlAccess = new EadControlAccess( )
            // Only corpnames passing the role filter are kept; persnames below are taken
            // unfiltered.
            controlAccess.setCorpNames( it.corpname.findAll({it."@role"=="editor"})*.text().collect{ new LanguagedValue(value:it) })
            controlAccess.setPersNames( it.persname*.text().collect{ new LanguagedValue(value:it) })
            // Geognames are filtered the same way, against a different role value.
            controlAccess.setGeognames( it.geogname.findAll({it."@role"=="lieu_edition"})*.text().collect{ new LanguagedValue(value:it) })
            return controlAccess
        }
        eadC.setControlAccesses( accessList )


        //fixed europeana fields
        eadC.setEuropeanaType("TEXT")
        eadC.setEuropeanaRights("Rights Reserved - Restricted Access")


        // landingPage
        EadDaoLoc landingPage = new EadDaoLoc()
        if (!isArchdesc)
            landingPage.setHref("http://odysseo.org/ead.html?id="+eadId+"&amp;c="+eadId+"_"+cElement."@id"+"&amp;qid=sdx_q24")
        else
            landingPage.setHref("http://odysseo.org/ead.html?id="+eadId+"&amp;qid=sdx_q24")
        landingPage.setLabel("landing_page")
        eadC.setLandingPage (landingPage)
        return eadC
    }

    /**
     * Returns the languages declared in the controlaccess subjects of an EAD node.
     *
     * @param cNode                 The node.
     * @param inheritFromParent     Whether the languages are taken from the parent node (true)
     *                              or from the node itself (false).
     * @return                      A (possibly empty) list of languages.
     */
    def getLanguages = {Node cNode, boolean inheritFromParent ->
        Node current = cNode
        if (inheritFromParent)
             current = cNode.parent()
        List langs = current.controlaccess?.subject?.findAll({return it.'@source'.equals("liste-langue")})*.text()
        langs.collect { new Language(code: it, text: it ) }
    }

    /**
     * Returns the file name of an image link or path on the file system.
     *
     * @param fullName  The full name of a file or URL.
     * @return          The part of the path after the last separator, or the full name if it has no separator.
     */
    def extractFileName = {String fullName ->

        if (fullName.contains("\\"))
            fullName.substring(fullName.lastIndexOf("\\") + 1)
        else if (fullName.contains("/"))
            fullName.substring(fullName.lastIndexOf("/") + 1)
        else
            fullName
    }


    /** generate did */
    def generateDid = {Node cElement, Node archDescElement, String repoId, List<EadOrigination> originationList, boolean isItemLevel, defaultLanguages ->

        def callNo = ""
        String dao = cElement.dao?.@href[0]
        if (dao != null && !dao.isEmpty())
            callNo =  extractFileName(dao)

        def languages = getLanguages(cElement, isItemLevel)
        if (!languages)
            languages=defaultLanguages

        String theTitle = cElement.did.unittitle?.text()
        if (isItemLevel){
            // At item level the parent c's unittitle is prepended: parent "Journal X" and item "No
            // 12" give "Journal X, No 12".
            String parentTitle =  cElement.parent().did.unittitle?.text()
            // With no parent title, the item keeps its own title unchanged.
            if (parentTitle)
                theTitle = parentTitle+", "+theTitle
        }

        List cUnitTitles = cElement.did.collect {
            // One UnitTitle per did child; all share the same computed title, and each takes its
            // date from its own unitdate.
            new UnitTitle(title: theTitle, date: it.unitdate?.text())
        }

        new EadDid(
                callNumber: callNo,
                localId: cElement.@id,
                langmaterials: languages,
                repository: "",
                originations: originationList,
                physicalDescriptions: [],
                unittitles: cUnitTitles,
                odds: [],
                notes: []
        )
    }
}
