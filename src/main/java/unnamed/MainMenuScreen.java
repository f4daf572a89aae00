/*
 * Builds a flow-laid container holding the localized main-menu and version labels plus a
 * version-number label, and adds it to the form; release and onAction do nothing.
 */
package unnamed;

public final class MainMenuScreen  extends  Screen 
{
    public final void initView(Form f)
    {
        Container menu = new Container( new FlowLayout() );
        menu.setUIID( "MessgaeContainer" );
        menu.addComponent(  new  Label(AppContext.getLocalizedText("main-menu"))) ;
        menu.addComponent(new  Label( AppContext.getLocalizedText("version") )) ;
        // the version literal carries a one-character prefix that is not shown
        menu.addComponent( new  Label( "j1.0.0.4".substring(1) + ""));
        f.addComponent( menu );
    }
    
   
    public final void release()
    {
        
    }
    
    
    
    public final  void  onAction(  Event ev )
    {
        
    }

    
}
