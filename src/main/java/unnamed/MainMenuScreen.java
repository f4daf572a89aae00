package unnamed;

public final class MainMenuScreen  extends  Screen 
{
    /**
     * Each entry adds a fresh container of three labels to the given form, so the menu text and
     * version are built again on every visit.
     */
    public final void initView(Form f)
    {
        Container m = new Container( new FlowLayout() );
        m.setUIID( "MessgaeContainer" );
        m.addComponent(  new  Label(AppContext.getLocalizedText("main-menu"))) ;
        m.addComponent(new  Label( AppContext.getLocalizedText("version") )) ;
        // the version literal carries a one-character prefix that is not shown
        m.addComponent( new  Label( "j1.0.0.4".substring(1) + ""));
        f.addComponent( m );
    }
    
   
    public final void release()
    {
        
    }
    
    
    
    public final  void  onAction(  Event ev )
    {
        
    }

    
}
